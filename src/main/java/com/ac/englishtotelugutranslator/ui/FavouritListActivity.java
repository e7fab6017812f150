/*
 * Shows the favourite words stored in WordDatabase as a list, with a toolbar, a back image, the
 * shared options menu and a banner ad. onCreate binds the views, then calls setToolbar and
 * setListData once. The list therefore reflects the database only as it was when the activity was
 * created. Tapping a row opens TeluguDetailActivity with the tapped ListItem, and menu choices are
 * handed to AppActions.
 */
package com.ac.englishtotelugutranslator.ui;

import android.content.Intent;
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
import com.ac.englishtotelugutranslator.adapter.FavouriteListAdapter;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;
import com.ac.englishtotelugutranslator.utils.AppActions;

import java.util.List;

public class FavouritListActivity extends AppCompatActivity {

    Toolbar toolbar;
    ListView favlist;
    TextView titleNoData;


    /**
     * Container that AllInOneAdsUtils fills with the banner at the end of onCreate.
     */
    FrameLayout bannerAds;

    /**
     * Reads the favourites once, wraps them in FavouriteListAdapter and installs the row click
     * handler. favlist must already be bound, so this runs only after the findViewById calls in
     * onCreate.
     */
    private void setListData() {


        WordDatabase db = new WordDatabase(getApplicationContext());
        List<ListItem> favourites = db.getFavourites();


        FavouriteListAdapter listviewAdapter = new FavouriteListAdapter(favourites, getApplicationContext());
        favlist.setAdapter(listviewAdapter);
        favlist.setTextFilterEnabled(true);

        favlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg2) {

                // The row object comes from the adapter, so this cast holds only while
                // FavouriteListAdapter returns ListItem instances.
                ListItem listItem = (ListItem) arg0.getItemAtPosition(pos);


                // The whole ListItem goes into the extra under the key "word". putExtra accepts it
                // only because ListItem is Serializable or Parcelable.
                startActivity(new Intent(FavouritListActivity.this, TeluguDetailActivity.class).putExtra("word", listItem));

            }
        });

    }

    /**
     * Blanks the action bar's own title so that only the custom toolbar_title text shows.
     */
    private void setToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Called on the support action bar right after it is set, so the bar exists.
        getSupportActionBar().setTitle("");


        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Favourite List");


        // The toolbar navigation icon and the separate back image in onCreate both lead to
        // onBackPressed.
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
        setContentView(R.layout.favouirite_list);


        favlist = findViewById(R.id.favlist);
        titleNoData = findViewById(R.id.titleNoData);
        bannerAds=findViewById(R.id.bannerAds);

        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        setToolbar();

        setListData();

        // Starts the banner only after the list is set up; the ad lands in bannerAds.
        new AllInOneAdsUtils(this).showBannerAd(bannerAds);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_translate, menu);
        return true;
    }

    /**
     * Builds a new AppActions for each selection. Every handled id returns true to consume the
     * event, and unknown ids go to the superclass.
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
     * Does nothing beyond the superclass, so favourites changed on another screen appear here only
     * when the activity is created again.
     */
    @Override
    public void onResume() {

        super.onResume();

    }

}
