/*
 * Builds its screen on the shared favouirite_list layout: it sets the toolbar title, wires the
 * back icon to the normal back action, loads the conversation lines from WordDatabase in id order,
 * and asks AllInOneAdsUtils for a banner in bannerAds.
 */
package com.ac.englishtotelugutranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.adapters.SentenceListAdapter;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;

/**
 * Lists the lines of an English-Telugu dialogue from the database's conversation table.
 */
public class ConversationActivity extends AppCompatActivity {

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
        // The action bar's own title is blanked because the layout's toolbar_title view shows the
        // text instead.
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Learn Conversation");

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The query runs on the main thread while the screen is created, and it opens the copied
        // database, so that copy must already exist.
        favlist.setAdapter(new SentenceListAdapter(
                new WordDatabase(getApplicationContext()).getConversation(), getApplicationContext()));

        new AllInOneAdsUtils(this).showBannerAd(bannerAds);
    }
}
