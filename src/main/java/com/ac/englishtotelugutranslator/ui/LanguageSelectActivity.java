/*
 * Lets the user pick a translation language and hands the choice back through public static fields
 * rather than a result intent. The caller starts it with a "translate" extra: "from" sets the
 * source language, and any other value or none sets the target. Each row shows a name with its
 * code, and tapping one stores both and closes the screen.
 */
package com.ac.englishtotelugutranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ac.englishtotelugutranslator.R;

public class LanguageSelectActivity extends AppCompatActivity {

    /**
     * Shared by the whole process, with English to Telugu as the default; they return to these
     * values when the process restarts.
     */
    public static String FromLang = "en";
    public static String ToLang = "te";
    public static String FromLangName = "English";
    public static String ToLangName = "Telugu";

    /**
     * names and codes are parallel arrays: index i of each describes the same language, so both
     * must keep the same length and order.
     */
    static final String[] names = {"English", "Telugu", "Hindi", "Tamil", "Kannada", "Malayalam",
            "Marathi", "Bengali", "Gujarati", "Punjabi", "Urdu", "Odia"};
    static final String[] codes = {"en", "te", "hi", "ta", "kn", "ml",
            "mr", "bn", "gu", "pa", "ur", "or"};

    Toolbar toolbar;
    ListView languageList;
    String translate;

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Select Language");

        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favouirite_list);

        // "from" picks the source language, anything else the target.
        translate = getIntent().getStringExtra("translate");

        setToolbar();

        String[] items = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // For example, index 1 gives "Telugu (te)".
            items[i] = names[i] + " (" + codes[i] + ")";
        }
        languageList = findViewById(R.id.favlist);
        languageList.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, items));
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both arrays directly, since the rows were built in the same
                // order; picking "Hindi (hi)" with translate set to "from" sets FromLang to "hi"
                // and FromLangName to "Hindi".
                if ("from".equals(translate)) {
                    FromLang = codes[position];
                    FromLangName = names[position];
                } else {
                    ToLang = codes[position];
                    ToLangName = names[position];
                }
                // The caller sees the choice only by reading the static fields again after this
                // screen closes.
                finish();
            }
        });
    }
}
