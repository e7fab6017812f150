/*
 * Full-screen holder that shows an AdMob native ad with a countdown that must run out before the
 * user can close it. A static slot, gadnativeads, carries a preloaded ad between instances.
 * onCreate renders that ad if the slot holds one, otherwise it loads and shows one directly
 * through loadShowGADads; it then calls loadOnlyAdmobSplashNativeAdsFullScreen to fill the slot
 * for a later instance. count starts at a random 0–5 and a Timer lowers it once per second on the
 * UI thread. Back, cardRemove and txtcounter close the screen only after count drops below 1.
 */
package com.ac.englishtotelugutranslator.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.customads.AdLogger;
import com.ac.englishtotelugutranslator.customads.AdPrefs;
import com.ac.englishtotelugutranslator.utils.AdUnitIds;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FullScreenHolderActivity extends AppCompatActivity {


    /**
     * Seconds left before closing is allowed. It is set randomly in onCreate and lowered by the
     * timer, and any value below 1 unlocks closing.
     */
    int count = 0;
    TextView txtcounter;
    CardView cardRemove;
    /**
     * Created in startCounters and cancelled either when the count runs out or in onDestroy.
     * Calling cancel on a Timer a second time has no effect.
     */
    Timer timer;

    /**
     * Holds the inflated ad view; it is cleared before each add so only one ad view is ever
     * inside.
     */
    RelativeLayout nativefullscreen;




    /**
     * Static, so it outlives any single activity instance and lets an ad loaded by one instance be
     * shown by the next. It is set by the preload listener and cleared when a load fails or an ad
     * is rendered.
     */
    public static NativeAd gadnativeads=null;

    /**
     * Registers each asset view with the NativeAdView, copies the ad's text, icon and rating into
     * it, then attaches the ad. Missing body, call-to-action or icon become INVISIBLE and keep
     * their space, while missing price, store, advertiser or stars become GONE and collapse.
     */
    private void admobLayoutRenderer(NativeAd admobNativeAd, NativeAdView nativead) {


        AdLogger.logMessage("gadnativeads", "Load ADMOB Layout renderer");

        MediaView mediaview = nativead.findViewById(R.id.ad_media);


        // Registered outside the try block, so the media view is bound even if a later asset step
        // throws.
        nativead.setMediaView(mediaview);



        // Any exception while binding assets, for example a layout view of an unexpected type
        // failing its cast, is logged. Execution then continues to setNativeAd.
        try {
            nativead.setHeadlineView(nativead.findViewById(R.id.ad_headline));

            nativead.setBodyView(nativead.findViewById(R.id.ad_body));

            nativead.setCallToActionView(nativead.findViewById(R.id.ad_call_to_action));
            nativead.setIconView(nativead.findViewById(R.id.ad_app_icon));
            nativead.setPriceView(nativead.findViewById(R.id.ad_price));
            nativead.setStarRatingView(nativead.findViewById(R.id.ad_stars));
            nativead.setStoreView(nativead.findViewById(R.id.ad_store));
            nativead.setAdvertiserView(nativead.findViewById(R.id.ad_advertiser));


            ((TextView) nativead.getHeadlineView()).setText(admobNativeAd.getHeadline());
            if (admobNativeAd.getBody() == null) {
                nativead.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativead.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativead.getBodyView()).setText(admobNativeAd.getBody());
            }
            if (admobNativeAd.getCallToAction() == null) {
                nativead.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativead.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativead.getCallToActionView()).setText(admobNativeAd.getCallToAction());
            }
            if (admobNativeAd.getIcon() == null) {
                nativead.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) nativead.getIconView()).setImageDrawable(admobNativeAd.getIcon().getDrawable());
                nativead.getIconView().setVisibility(View.VISIBLE);
            }
            if (admobNativeAd.getPrice() == null) {
                nativead.getPriceView().setVisibility(View.GONE);
            } else {
                nativead.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nativead.getPriceView()).setText(admobNativeAd.getPrice());
            }
            if (admobNativeAd.getStore() == null) {
                nativead.getStoreView().setVisibility(View.GONE);
            } else {
                nativead.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nativead.getStoreView()).setText(admobNativeAd.getStore());
            }
            if (admobNativeAd.getAdvertiser() == null) {
                nativead.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) nativead.getAdvertiserView()).setText(admobNativeAd.getAdvertiser());
                nativead.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            if (admobNativeAd.getStarRating() == null) {
                nativead.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) nativead.getStarRatingView()).setRating(admobNativeAd.getStarRating().floatValue());
                nativead.getStarRatingView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AdLogger.logMessage("native", "NativeAds" + e.getMessage());
            e.printStackTrace();
        }


        // Called after the asset views are registered, so the SDK attaches the ad to the complete
        // set of views.
        nativead.setNativeAd(admobNativeAd);
        AdLogger.logMessage("gadnativeads", "Load ADMOB Layout renderer 2");
        // Callbacks are attached only when the ad's media actually holds video.
        VideoController vc = admobNativeAd.getMediaContent().getVideoController();

        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }

        // Empties the static slot so an ad that has been rendered is not handed to another
        // instance.
        gadnativeads=null;

    }



    /**
     * Preloads an ad into the static slot without showing it. In test mode it uses the fixed unit
     * id from AdUnitIds; otherwise it uses the id saved in AdPrefs. A successful load stores the
     * ad and a failed load clears the slot.
     */
    public void loadOnlyAdmobSplashNativeAdsFullScreen() {

        Log.e("SPLASHN ::: ","Admob native inter -- "+AdPrefs.getString(AdPrefs.admobNativeIdKey));

        Log.e("Admob native inter", AdPrefs.getString(AdPrefs.admobNativeIdKey));

        AdLoader.Builder builder = null;
        if (AllInOneAdsUtils.isTestMode) {
            builder = new AdLoader.Builder(this, AdUnitIds.nativeAdUnitId);

        } else {
            builder = new AdLoader.Builder(this, AdPrefs.getString(AdPrefs.admobNativeIdKey));

        }

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeads) {
                Log.e("Admob nativeads","GOOGLE Ads Loaded ");
                gadnativeads = nativeads;

            }
        }).withAdListener(new AdListener(){

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("Admob nativeads","Full screen GOOGLE Ads Not loaded"+loadAdError);
                gadnativeads=null;
            }

        });

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                Log.e("SPLASHN :::", " Admob nativeads :"+adError);
            }
        }).build();

        // The slot is checked when the request would be sent, and no request is made while it
        // already holds an ad.
        if(gadnativeads==null)
            adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * The ad loaded here is shown in nativefullscreen, and loading happens only when
     * admobStatusKey is true.
     */
    public void loadShowGADads() {



            // This loader always uses the stored AdPrefs id; the test-mode id is not consulted
            // here.
            AdLoader.Builder builder = new AdLoader.Builder(this, AdPrefs.getString(AdPrefs.admobNativeIdKey));

            AdLogger.logMessage("nativeads", "show native : admob "+" : ");


            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeads) {
                    Log.e("nativeads","GOOGLE Ads Loaded ");
                    // When the ad arrives, a fresh ads_unified view replaces whatever
                    // nativefullscreen held and is filled by admobLayoutRenderer.
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ads_unified, null);
                    nativefullscreen.removeAllViews();
                    nativefullscreen.addView(adView);
                    admobLayoutRenderer(nativeads, adView);
                }
            }).withAdListener(new AdListener(){

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("nativeads","GOOGLE Ads Not loaded"+loadAdError);
                }

            });

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    Log.e("nativeads","" + adError);

                }
            }).build();

            // The loader is built either way. When the flag is false no request is sent and
            // nothing is shown.
            if(AdPrefs.getBoolean(AdPrefs.admobStatusKey)) {

                adLoader.loadAd(new AdRequest.Builder().build());
            }

        }



    /**
     * Does not call the superclass, so back does nothing while count is 1 or more; after that it
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {


        if(count<1){

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_holder);


        Random random = new Random();
        // nextInt(6) yields 0 to 5. With 0 the screen can be closed at once, and the first tick
        // then shows " X ".
        count = random.nextInt(6);

        nativefullscreen=findViewById(R.id.nativefullscreen);
        txtcounter=findViewById(R.id.txtcounter);
        cardRemove=findViewById(R.id.cardRemove);

        // The first tick comes 1000 ms after this call, independent of how the ad loads.
        startCounters();

        AdLogger.logEvent("FBADSACTIVITY","FBADS Activity OPE!");


        //show Ads

        if (gadnativeads != null) {

            // A preloaded ad renders immediately, with no network wait.
            NativeAdView adView = (NativeAdView) FullScreenHolderActivity.this.getLayoutInflater()
                    .inflate(R.layout.ads_unified, null);

            nativefullscreen.removeAllViews();
            nativefullscreen.addView(adView);

            admobLayoutRenderer(gadnativeads, adView);
            gadnativeads=null;

        } else {


            // With no preloaded ad, the ad is fetched now and shown when it arrives.
            loadShowGADads();

        }

        // The card and the counter text act as extra close buttons behind the same count check as
        // back.
        cardRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(count<1)
                finish();
            }
        });



        txtcounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(count<1)
                finish();
            }
        });


        // Runs after the current ad is dealt with, so the slot is refilled for the next instance.
        loadOnlyAdmobSplashNativeAdsFullScreen();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so it does not keep posting updates to a destroyed activity.
        timer.cancel();

    }

    /**
     * Runs a Timer that ticks every 1000 ms after an initial 1000 ms delay. Each tick posts its
     * work to the UI thread because views may only be changed there. For example, with count 3 the
     * counter shows 2, then 1, then 0, which is replaced by " X " at about three seconds, and the
     * timer stops.
     */
    public void startCounters() {




        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AdLogger.logMessage("SPLASH","TIMER ready" + (count/100));

                        count = count - 1;
                        txtcounter.setText(" " + count + " ");

                        // Once below 1, every close path is open and no further ticks are needed.
                        if(count<1)
                        {
                            txtcounter.setText(" X ");
                            // Ends the ticks and the Timer's thread.
                            timer.cancel();

                        }

                        AdLogger.logMessage("SPLASH","TIMER ready" + (count));
                    }
                });
            }
        }, 1000, 1000);

    }

}
