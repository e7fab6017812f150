/*
 * Shows every word from WordDatabase in English order with its Telugu meaning, on the shared
 * favouirite_list layout, and opens TeluguDetailActivity for the tapped word. The whole ListItem
 * goes to the detail screen as a Serializable extra under "word", so that screen gets its own
 * copy, and changes made there don't reach this list's objects.
 */
package com.ac.englishtotelugutranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.adapter.FavouriteListAdapter;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;

import java.util.List;

/**
 * Lists every English word with its Telugu meaning; tapping one opens its detail screen, where
 * the word can be heard.
 */
public class LearnSpellActivity extends AppCompatActivity {

    ListView favlist;
    FrameLayout bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favouirite_list);

        favlist = findViewById(R.id.favlist);
        bannerAds = findViewById(R.id.bannerAds);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Learn Spelling");

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // An empty prefix matches every word.
        List<ListItem> words = new WordDatabase(getApplicationContext()).searchWords("");
        // All rows load at once on the main thread, from the copied database.
        favlist.setAdapter(new FavouriteListAdapter(words, getApplicationContext()));
        favlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition comes from the adapter's getItem, which returns the ListItem
                // at that index, so the cast holds.
                ListItem listItem = (ListItem) parent.getItemAtPosition(position);
                startActivity(new Intent(LearnSpellActivity.this, TeluguDetailActivity.class).putExtra("word", listItem));
            }
        });

        new AllInOneAdsUtils(this).showBannerAd(bannerAds);
    }
}
