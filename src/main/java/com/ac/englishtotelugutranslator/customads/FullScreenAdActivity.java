/*
 * Full-screen page that features one randomly chosen app and lists the rest in a grid. onCreate
 * reads the ad settings JSON cached in AdPrefs and parses it with Gson. It takes one entry out of
 * the list for showAd to render in the header views and hands the remaining entries to
 * AdAppsListAdapter. The page closes itself when the cached value is empty, parsing fails, or
 * there are fewer than two ads.
 */
package com.ac.englishtotelugutranslator.customads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.customads.adtrack.AdSettingsResponce;
import com.ac.englishtotelugutranslator.customads.adtrack.CustomAdsClass;
import com.google.gson.Gson;

import java.util.Random;

public class FullScreenAdActivity extends androidx.appcompat.app.AppCompatActivity {


    /**
     * Fills the header from one ad: icon and banner images loaded from BASE_URL plus the item's
     * paths, a blurred copy of the banner, the name, and a type label chosen the same way as in
     * the adapters. One listener is attached to the name, icon, banner and label; it records a
     * hit, then launches the app or opens its link.
     */
    public void showAd(AdSettingsResponce.CustomAdsAppListItem apps){

        Log.d("Single_ad_responsedata","fullscren_native ads");
        ImageView adBanner = findViewById(R.id.screenAdBanner);
        ImageView adIcon = findViewById(R.id.interstitialAppIcon);
        ImageView BlurIcon = findViewById(R.id.blurImage);
        TextView appNAme = findViewById(R.id.screenAdAppName);
        TextView linkType = findViewById(R.id.appType);
        String bannerUrl = AdsApiClient.BASE_URL+apps.getAppBanner();
        String appIconUrl = AdsApiClient.BASE_URL+apps.getAppIcon();
        com.bumptech.glide.Glide.with(FullScreenAdActivity.this).load(appIconUrl).into(adIcon);
        com.bumptech.glide.Glide.with(FullScreenAdActivity.this).load(appIconUrl).into(adBanner);
        com.bumptech.glide.Glide.with(FullScreenAdActivity.this).load(bannerUrl).into(adBanner);
        // A new BlurTransformation blurs the banner into the background view.
        com.bumptech.glide.Glide.with(FullScreenAdActivity.this).load(bannerUrl).transform(new BlurTransformation(FullScreenAdActivity.this)).into(BlurIcon);
        appNAme.setText(apps.getAppName());
        appNAme.hasFocusable();
        appNAme.setSelected(true);
        AdLogger.logEvent("app_type","::"+apps.getApp_type().toLowerCase());
        if(apps.getApp_type().toLowerCase().equals("web")){
            linkType.setText(CustomAdsClass.WEB);
        }else{
            linkType.setText(CustomAdsClass.ANDROID);
        }

        try {
            if (AdAppsAdapter.isAppInstalled(FullScreenAdActivity.this, apps.getAppPackage())) {
                linkType.setText(CustomAdsClass.ANDROID_ENGAGAUGE);
            }
            // Replaces any line breaks in the chosen label with spaces so it reads as one line.
            linkType.setText(linkType.getText().toString().replace("\n", " "));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the list adapters, this reports the hit before launching, by passing the
                // app id stored under appIdKey and this ad's id to CustomAdsClass.setHitCount.
                CustomAdsClass.setHitCount(AdPrefs.getString(AdPrefs.appIdKey),""+apps.getAppId());

                if(linkType.getText().equals(CustomAdsClass.ANDROID_ENGAGAUGE))
                {
                    Intent LaunchIntent = getPackageManager()
                            .getLaunchIntentForPackage( apps.getAppPackage() );
                    startActivity(LaunchIntent);

                }
                else{

                    Intent myIntent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse( apps.getAppLink()));
                    startActivity(myIntent);
                }
            }
        };
        appNAme.setOnClickListener(onClickListener);
        adIcon.setOnClickListener(onClickListener);
        adBanner.setOnClickListener(onClickListener);
        linkType.setOnClickListener(onClickListener);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the fullscreen flag hides the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_screen_ad);


        // A missing value comes back as "0", which is not empty; Gson then fails to read it as an
        // object, and the catch below closes the page.
        String response = AdPrefs.getString(AdPrefs.sponsorValueKey);
        AdLogger.logMessage("FULLSCREEN", " Ads INITIAL");
        RecyclerView recyclerView = findViewById(R.id.fullScreenRecycler);
        ImageView close = findViewById(R.id.close);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!TextUtils.isEmpty(response)) {

            try {
                Gson gson = new Gson();
                AdSettingsResponce responce;
                responce = gson.fromJson(response, AdSettingsResponce.class);


                AdLogger.logEvent("responsedata",":" + responce.getData().getCustomAdsAppList().size());
                // Two ads are the minimum, one for the header and at least one for the list; with
                // zero or one ad the page closes.
                if(responce.getData().getCustomAdsAppList().size() < 2){
                    finish();
                    return;
                }

                AdLogger.logEvent("responsedata",responce.getStatus() + " :: " + responce.getData().getCustomAdsAppList().size());


                recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

                // nextInt(size) returns an index from 0 to size - 1; with 5 ads it picks one of
                // indices 0 to 4, and removing that ad leaves 4 for the grid.
                AdSettingsResponce.CustomAdsAppListItem singleAd = responce.getData().getCustomAdsAppList().get(new Random().nextInt(responce.getData().getCustomAdsAppList().size()));

                responce.getData().getCustomAdsAppList().remove(singleAd);
                showAd(singleAd);


                AdAppsListAdapter adapter = new AdAppsListAdapter(responce.getData().getCustomAdsAppList(), FullScreenAdActivity.this);
                // Sets the static id that AdAppsListAdapter sends as app_id in its click reports,
                // before any row can be tapped.
                AdAppsListAdapter.setAppId(""+responce.getData().getAppId());
                recyclerView.setAdapter(adapter);
            }
            catch (Exception ex){
                // Any parse or data error, such as a missing data section, closes the page.
                ex.printStackTrace();
                finish();
            }

            AdLogger.logMessage("FULLSCREEN", " DIALOG SHOWED");
        }else{
            AdLogger.logMessage("FULLSCREEN", "EMPTY_STRN");
            finish();
        }
    }
}
