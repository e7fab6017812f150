/*
 * Shows phrase items read from DatabaseHelper in a ListView, inside a screen with a custom
 * toolbar, back handling and a banner ad. onCreate inflates the layout and finds favlist and
 * bannerAds, then calls setToolbar and setListData, and finally loads the banner. favlist must be
 * found before setListData gives it an adapter. Toolbar navigation, the R.id.back image and the
 * home menu item all lead to onBackPressed, while the other menu items hand off to AppActions.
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
import com.ac.englishtotelugutranslator.adapter.PharsesAdapter;
import com.ac.englishtotelugutranslator.database.DatabaseHelper;
import com.ac.englishtotelugutranslator.model.PharsesItem;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;
import com.ac.englishtotelugutranslator.utils.AppActions;

import java.util.List;

public class PharsesListActivity extends AppCompatActivity {
    FrameLayout bannerAds;
    ListView favlist;
    Toolbar toolbar;

    private void setListData() {
        // The whole phrase list is fetched at once on the calling thread, using a new
        // DatabaseHelper built from the application context for this one query.
        List<PharsesItem> getData = new DatabaseHelper(
                getApplicationContext()).getPharsesItems();

        PharsesAdapter adapter = new PharsesAdapter(getData, PharsesListActivity.this);
        favlist.setAdapter(adapter);
        // Typing to filter the list takes effect only if PharsesAdapter implements Filterable.
        favlist.setTextFilterEnabled(true);
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Blanks the built-in action bar title so that only the custom toolbar_title text shows.
        getSupportActionBar().setTitle("");
        TextView mTitle = toolbar
                .findViewById(R.id.toolbar_title);
        mTitle.setText("Pharses Category");
        //Listening to button toolbar back arrow click
        ImageView ivBack = findViewById(R.id.back);
        // This listener replaces the one onCreate set on the same R.id.back view, because a view
        // keeps a single click listener; both of them call onBackPressed.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favouirite_list);


        favlist = findViewById(R.id.favlist);
        bannerAds = findViewById(R.id.bannerAds);
        ImageView backImg = findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setToolbar();
        setListData();
        AllInOneAdsUtils adsUtilsBuilder = new AllInOneAdsUtils(this);
        adsUtilsBuilder.showBannerAd(bannerAds);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppActions appActions = new AppActions(this);
        // Each menu id handled here returns true after acting; any other id is passed to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.privacy:
                appActions.privacyPolicy();
                return true;
            case R.id.rateUs:
                appActions.rateApp();
                return true;
            case R.id.shareApp:
                appActions.shareApp();
                return true;
            case R.id.moreApps:
                appActions.moreApps();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
