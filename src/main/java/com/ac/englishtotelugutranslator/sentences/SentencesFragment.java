/*
 * Screen that lists sentences from WordDatabase and filters them as the user types. onCreateView
 * loads every sentence into one adapter kept in a field. The search box's watcher swaps in a new
 * adapter over the query results while there is text and puts the full adapter back when the text
 * is cleared. The toolbar navigation and the back icon both go to the host activity's back
 * handling.
 */
package com.ac.englishtotelugutranslator.sentences;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.adapters.SentenceListAdapter;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.model.SentenseItem;
import com.ac.englishtotelugutranslator.ui.PharsesActivity;

import java.util.List;

public class SentencesFragment extends Fragment {
    WordDatabase repository;

    List<SentenseItem> sentences;
    ListView sentenceList;

    SentenceListAdapter adapter;
    EditText searchBox;

    /**
     * Casts the host to PharsesActivity, so the fragment has to be hosted there; the action bar
     * title is blanked because the title appears in the toolbar's own TextView.
     */
    private void setupToolbar(View root) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);

        ((PharsesActivity)getActivity()).setSupportActionBar(toolbar);
        ((PharsesActivity)  getActivity()).getSupportActionBar().setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Learn Sentences");
        //set back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PharsesActivity)  getActivity()).onBackPressed();



            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sentences_layout, container, false);
        searchBox = root.findViewById(R.id.inputSearch);

        ImageView back = root.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        repository = new WordDatabase(getContext());
        // The full list is loaded once, and clearing the search reuses it rather than querying
        // again.
        sentences = repository.getAllSentences();
        sentenceList = root.findViewById(R.id.sentenceList);
        adapter = new SentenceListAdapter(sentences, getActivity());
        sentenceList.setAdapter(adapter);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.toString().length() > 0) {

                    // Each edit that leaves text runs a new search with the whole box contents and
                    // builds a fresh adapter for the results.
                    List<SentenseItem> filteredArray = repository.searchSentences(editable.toString());
                    // Here adapter still means the full-list field; a local of the same name
                    // shadows it from the next line, so the second log shows the filtered count.
                    Log.d("size", adapter.getCount() + " :: " + filteredArray.size() + "");
                    SentenceListAdapter adapter = new SentenceListAdapter(filteredArray, getActivity());

                    sentenceList.setAdapter(adapter);
                    Log.d("size", adapter.getCount() + " :: " + filteredArray.size() + "");
                } else if (editable.toString().length() == 0) {

                    // The qualifier names the field, which restores the full list without another
                    // query.
                    sentenceList.setAdapter(SentencesFragment.this.adapter);

                }

            }
        });

        // Runs after the layout is inflated, because it looks up the toolbar inside root.
        setupToolbar(root);
        return root;
    }
}
