/*
 * Shows the idiom categories returned by WordDatabase.getIdiomGroups in the idioms_group_list
 * layout, with a toolbar, back image, banner ad and the shared options menu. onCreate binds the
 * views, then sets up the toolbar, fills the list once and starts the banner. No item click
 * listener is set here. The adapter receives this activity as its context, unlike the other list
 * screens, which pass the application context.
 */
package com.ac.englishtotelugutranslator.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.adapter.IdiomsListAdapter;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.model.IdiomsItem;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;
import com.ac.englishtotelugutranslator.utils.AppActions;

import java.util.List;

public class IdiomsListActivity extends AppCompatActivity {

    Toolbar toolbar;
    ListView favlist;

    FrameLayout bannerAds;
    /**
     * Loads every idiom group once and binds it to the list; favlist must already point at
     * idiomslist.
     */
    private void setListData() {


        WordDatabase db = new WordDatabase(getApplicationContext());
        List<IdiomsItem> idioms = db.getIdiomGroups();

        // The adapter is given the activity itself, not the application context.
        IdiomsListAdapter listviewAdapter = new IdiomsListAdapter(idioms, this);
        favlist.setAdapter(listviewAdapter);
        favlist.setTextFilterEnabled(true);
    }

    private void setToolbar() {

        // Sets the toolbar title to "Idioms Category" and wires both back controls to
        // onBackPressed.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Called after setSupportActionBar, so the action bar exists here.
        getSupportActionBar().setTitle("");


        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Idioms Category");


        // Replaces the listener that onCreate already set on the same back view; both call
        // onBackPressed, so the behaviour is the same.
        ImageView imageView=findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                onBackPressed();

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idioms_group_list);


        // In this layout the list has the id idiomslist, although the field is still named
        // favlist.
        favlist = findViewById(R.id.idiomslist);
        bannerAds=findViewById(R.id.bannerAds);


        ImageView imageView=findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The toolbar is set up before the list is filled; neither step depends on the other's
        // result.
        setToolbar();

        setListData();


        new AllInOneAdsUtils(this).showBannerAd(bannerAds);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_translate, menu);
        return true;
    }

    /**
     * Builds a new AppActions for each selection. Handled ids return true, and other ids go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppActions actions = new AppActions(this);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // app icon in action bar clicked; go home
                return true;
            case R.id.fav:
                actions.openFavourites();
                return true;
            case R.id.templates:
                actions.openTemplates();
                return true;
            case R.id.more_app:
                actions.openMoreApps();
                return true;
            case R.id.shareus:
                actions.shareApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * Only calls the superclass, so the categories stay as they were loaded in onCreate.
     */
    @Override
    public void onResume() {

        super.onResume();

    }

}
