/*
 * Lists the idioms in one group, chosen by the "groupid" and "title" extras of the launching
 * Intent. onCreate reads both extras before setListData queries WordDatabase.getIdiomsByGroup and
 * hands the group title to the adapter. It reuses the favouirite_list layout, so the list view
 * keeps the favlist id. The toolbar, back image, banner and options menu behave as on the other
 * list screens.
 */
package com.ac.englishtotelugutranslator.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.adapter.IdiomsDetailAdapter;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.model.IdiomsDetailItem;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;
import com.ac.englishtotelugutranslator.utils.AppActions;

import java.util.List;

public class IdiomsDetailActivity extends AppCompatActivity {

    Toolbar toolbar;
    ListView favlist;

    /**
     * Read from the Intent extras; getStringExtra gives null when the launcher did not supply it.
     */
    String groupid ;
    /**
     * Group title shown by the adapter.
     */
    String title;


  FrameLayout bannerAds;

    /**
     * Depends on groupid and title already being read, so it must run after the extras are read in
     * onCreate.
     */
    private void setListData() {


        WordDatabase db = new WordDatabase(getApplicationContext());
        List<IdiomsDetailItem> idioms = db.getIdiomsByGroup(groupid);



        IdiomsDetailAdapter listviewAdapter = new IdiomsDetailAdapter(idioms, getApplicationContext());
        // The adapter receives the group title separately from the idiom rows.
        listviewAdapter.setGroupTitle(title);
       favlist.setAdapter(listviewAdapter);
        favlist.setTextFilterEnabled(true);

        favlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg2) {

            }
        });

    }

    /**
     * Blanks the default action bar title and writes "Idioms List" into the custom toolbar text
     * view.
     */
    private void setToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        getSupportActionBar().setTitle("");




        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Idioms List");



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
        // Same layout as the favourites screen, which is why the view ids below are favlist and
        // bannerAds.
        setContentView(R.layout.favouirite_list);


        favlist = findViewById(R.id.favlist);
        bannerAds=findViewById(R.id.bannerAds);


        // Read before setListData runs at the end of onCreate; moving these lines after it would
        // query with a null group id.
        groupid = getIntent().getStringExtra("groupid");
        title = getIntent().getStringExtra("title");

        ImageView imageView=findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




        setToolbar();

        setListData();
        // The banner starts after the list has been filled.
        new AllInOneAdsUtils(this).showBannerAd(bannerAds);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_translate, menu);
        return true;
    }

    /**
     * Builds a new AppActions for each selection. Handled ids return true, and anything else falls
     * through to the superclass.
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
     * Only calls the superclass, so the list is not reloaded when the user returns to this screen.
     */
    @Override
    public void onResume() {

        super.onResume();

    }

}
