/*
 * Splash screen that shows a random line from the random.txt asset and tries to show an ad before
 * moving to TeluguMainActivity_New. When the device is online, onCreate requests an AdMob
 * interstitial and starts IronSource setup on a background task. If the interstitial fails or its
 * id is "0", a native ad is requested instead. A loaded native ad is handed to
 * FullScreenHolderActivity through a static field, and a failed one falls back to an IronSource
 * interstitial when one is ready. The isUserLeave flag, set when the user leaves the screen, stops
 * these ad callbacks from navigating or showing anything.
 */
package com.ac.englishtotelugutranslator.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.customads.adtrack.CustomAdsClass;
import com.ac.englishtotelugutranslator.customads.AdLogger;
import com.ac.englishtotelugutranslator.customads.AdPrefs;
import com.ac.englishtotelugutranslator.utils.AlarmReceiver;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;
import com.ac.englishtotelugutranslator.utils.AdUnitIds;
import com.ac.englishtotelugutranslator.utils.AlarmScheduler;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class TeluguSplashActivity extends AppCompatActivity {
    /**
     * mAdmobInterstitialAds holds the last loaded AdMob interstitial and is set to null when a
     * load fails; onPause and startSimpleActivity clear its content callback whenever it is set.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd mAdmobInterstitialAds,mSplashGADInterstitialAds;
    InterstitialAd interstitialFbAd;
    /**
     * Set only by loadOnlyAdmobSplashNativeAdsFullScreen, so a non-null value in onPause means the
     * native-ad path has been started.
     */
    AdLoader.Builder admobbuilder;
    public static String placementId = "Interstitial_Ads";

    boolean flag = true;

    NativeAd fbnativeAd;

    TextView qoutes_txt, txtVersion;
    FloatingActionButton btnSkip;

    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    /**
     * Holds 10 only until onCreate replaces it with the value stored under AdPrefs.countKey.
     */
    int count = 10;

    AllInOneAdsUtils allinoneads;

    Button skip_btn;

    private final String FALLBACK_USER_ID = "userId";
    /**
     * Set by onUserLeaveHint and checked by every ad load callback, so an ad that arrives after
     * the user has left neither navigates nor shows.
     */
    boolean isUserLeave = false;
    /**
     * Cancelled and cleared in onPause whenever it has been set.
     */
    Timer timer;

    /**
     * Reads every line of random.txt into a list and shows one chosen uniformly at random in
     * qoutes_txt. If the file has no lines, nextInt(0) throws IllegalArgumentException, which
     * neither catch clause handles.
     */
    private void RandomQoutes() {
        try {
            BufferedReader reader = null;
            String randomString;

            // The reader is closed once the lines are read.
            reader = new BufferedReader(
                    new InputStreamReader(getAssets().open("random.txt"), "UTF-8"));

            // do reading, usually loop until end of file reading
            String mLine;
            List<String> lines = new ArrayList<>();
            mLine = reader.readLine();
            while ((mLine) != null) {
                lines.add(mLine);
                mLine = reader.readLine();
            }
            reader.close();
            // For a file of 5 lines, nextInt(5) returns 0 to 4, so any line can be picked,
            // including the first and the last.
            int strIndex = new Random().nextInt(lines.size());

            randomString = lines.get(strIndex);
            qoutes_txt.setText(randomString);

            AdLogger.logMessage("randomString", randomString);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    // IRONSOURCE

    private void initIronSource(String appKey, String userId) {
        // Client-side callbacks and the user id are configured before IronSource.init.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        // The listener only logs events; load failures and show failures are ignored, so the
        // splash flow never waits on IronSource.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                AdLogger.logMessage("SPLASH",
                        "IRONSOURCE Splash onInterstitialAdReady");
                // The ready event is also logged through AdLogger.logInstall with this activity as
                // context.
                AdLogger.logInstall(TeluguSplashActivity.this, "onInterstitialAdReady");

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
            }

            @Override
            public void onInterstitialAdOpened() {
                AdLogger.logMessage("SPLASH", "Splash onInterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdClosed() {
                AdLogger.logMessage("SPLASH", "Splash onInterstitialAdClosed");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                AdLogger.logMessage("SPLASH", "onInterstitialAdShowSucceeded");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
            }

            @Override
            public void onInterstitialAdClicked() {
                    AdLogger.logMessage("SPLASH", "onInterstitialAdClicked");
            }
        });
        // IronSource.loadInterstitial is called only after the listener is registered so a quick
        // ready event is not missed.
        IronSource.loadInterstitial();
    }

    private void startIronSourceInitTask() {
        // The advertiser id is fetched in doInBackground and the SDK is set up in onPostExecute on
        // the UI thread, because initIronSource registers listeners and starts a load.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Runs off the main thread because IronSource.getAdvertiserId may block; the result
                // is delivered on the UI thread in onPostExecute.
                return IronSource.getAdvertiserId(TeluguSplashActivity.this);
            }

            @Override
            protected void onPostExecute(String response) {
                String userId = response;
                // TextUtils.isEmpty is true for both null and "", so a missing advertiser id falls
                // back to the FALLBACK_USER_ID constant.
                if (TextUtils.isEmpty(userId)) {
                    userId = FALLBACK_USER_ID;
                }
                AdLogger.logMessage("SPLASH", "ads"+userId);
                // Setup exceptions are only printed, so a failing IronSource init does not stop
                // the splash from continuing.
                try {
                    initIronSource("YOUR_IRONSOURCE_APP_KEY", userId);
                    IronSource.setUserId(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        qoutes_txt = findViewById(R.id.qoutes_txt);
        txtVersion = findViewById(R.id.txtVersion);
        btnSkip = findViewById(R.id.btnSkip);
        // IronSource is initialized here whatever the connectivity. When online, initIronSource
        // initializes it again later with the advertiser-based user id and a listener.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");

        allinoneads = new AllInOneAdsUtils(this);

        // Replaces the field default with the persisted count.
        count = AdPrefs.getInt(AdPrefs.countKey);

        txtVersion.setText("V3_5.5");

        // Ad settings are loaded and applied before any ad request made later in this method.
        CustomAdsClass.loadAdsSettings(TeluguSplashActivity.this);
        CustomAdsClass.setAdsPreferences();


        // Offline devices skip all splash ads and go straight to the main screen.
        if (CustomAdsClass.isConnectingToInternet(TeluguSplashActivity.this)) {
            try {
                // Reveals the skip button after 15000 ms, which is 15 s. The
                // setVisibility(View.GONE) call further down runs first, so the button stays
                // hidden until this fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSkip.setVisibility(View.VISIBLE);
                    }
                }, 15000);

                // internet is connected init gad inter
                loadAdmobInterstitialAds();
                // Runs alongside the AdMob request; whichever ad callback fires first decides
                // where the user goes.
                startIronSourceInitTask();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // no internet call main activity
            AdLogger.logMessage("MainACT", "::: From internet chk() Method");
            // finish() does not return from onCreate, so the quote, the alarm scheduling and the
            // AllInOneAdsUtils calls below still run on the offline path.
            startActivity(new Intent(TeluguSplashActivity.this, TeluguMainActivity_New.class));
            finish();
        }


        RandomQoutes();

        // Called on each splash launch; the schedule itself is handled inside AlarmScheduler.
        AlarmScheduler.scheduleDaily(this, AlarmReceiver.class, 18, 48);


        // initAdNetworks runs before the banner, interstitial and native loads that follow.
        allinoneads.initAdNetworks();
        allinoneads.loadBannerAds();
        allinoneads.loadInterstitialAds();
        allinoneads.loadNativeAds();

        btnSkip.setVisibility(View.GONE);
        // Skip opens the main screen, finishes the splash, then reports the skip to allinoneads.
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TeluguSplashActivity.this, TeluguMainActivity_New.class));
                finish();
                allinoneads.onSkipped();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing cancels the timer and removes the IronSource listener, so its callbacks no
        // longer reach this activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        IronSource.onPause(this);
        IronSource.setInterstitialListener(null);
        // finishAffinity finishes this activity and every activity below it in the current task
        // that shares its affinity.
        if (mAdmobInterstitialAds != null) {
            mAdmobInterstitialAds.setFullScreenContentCallback(null);
            finishAffinity();
        }
        if (admobbuilder != null) {
            AdLogger.logMessage("admobbuilder", "inside method pause :: " + admobbuilder);
            admobbuilder.forNativeAd(null);
            admobbuilder.withAdListener(null);
            finishAffinity();
            AdLogger.logMessage("admobbuilder", "finishAffinity");
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onUserLeaveHint() {
        AdLogger.logMessage("splash", "userLeavehint :: " + isUserLeave);
        // The log above records the value before it is set, so the first leave logs false.
        isUserLeave = true;
        super.onUserLeaveHint();
    }


    /**
     * Both ad-success callbacks call this before showing their ad, so the main screen is launched
     * and the splash finished first.
     */
    public void startSimpleActivity() {
        AdLogger.logMessage("SPLASH", "SPLASH startSimpleActivity");

        if (mAdmobInterstitialAds != null) {
            mAdmobInterstitialAds.setFullScreenContentCallback(null);
            finishAffinity();
        }

        // start new activity
        AdLogger.logMessage("MainACT", "::: From startSimpleActivity() Method");
        startActivity(new Intent(this, TeluguMainActivity_New.class));
        finish();
    }

    public void loadAdmobInterstitialAds() {
        String admobInterId;

        // Test mode uses the fixed id from AdUnitIds; otherwise the id comes from AdPrefs.
        if (AllInOneAdsUtils.useTestAds) {
            admobInterId = AdUnitIds.admobInterstitialId;
        } else {
            admobInterId = AdPrefs.getString(AdPrefs.admobInterstitialIdKey);
        }
        AdLogger.logMessage("CUSTOM", "ADMOB INTER ::: " + AdPrefs.getString(AdPrefs.admobInterstitialIdKey));

        // An id of "0" skips the interstitial request and goes straight to the native-ad path.
        if (!admobInterId.equals("0")) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(TeluguSplashActivity.this, admobInterId,
                    new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            AdLogger.logMessage("CUSTOM", "ADMOB INTER ::: " + loadAdError.getMessage());
                            // A failed load clears the stored interstitial and falls through to
                            // the native-ad attempt.
                            mAdmobInterstitialAds = null;
                            loadOnlyAdmobSplashNativeAdsFullScreen();
                        }

                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            mAdmobInterstitialAds = interstitialAd;
                            AdLogger.logMessage("SPLASHN", "ADMOB INTER ::: inside "+AdPrefs.getString(AdPrefs.admobInterstitialIdKey));
                            // The main screen is started and the interstitial is shown only if the
                            // user has not left the splash.
                            if (!isUserLeave) {
                                startSimpleActivity();

                                if (mAdmobInterstitialAds != null) {
                                    mAdmobInterstitialAds.show(TeluguSplashActivity.this);
                                }
                            }
                        }
                    });
        } else {
            loadOnlyAdmobSplashNativeAdsFullScreen();
        }
    }


    /**
     * Builds an AdMob native ad loader with a success listener and a failure listener, then
     * requests an ad only when no native ad is already stored in
     * FullScreenHolderActivity.gadnativeads.
     */
    public void loadOnlyAdmobSplashNativeAdsFullScreen() {

        String admobnativekey = AdPrefs.getString(AdPrefs.admobNativeIdKey);
        Log.e("SPLASHN ::: ","Admob native inter -- "+admobnativekey);
        Log.e("Admob native inter", admobnativekey);
        // Same test-versus-prefs choice as the interstitial, using the native unit id.
        if (AllInOneAdsUtils.useTestAds) {
            admobbuilder = new AdLoader.Builder(this, AdUnitIds.admobNativeId);
        } else {
            admobbuilder = new AdLoader.Builder(this, AdPrefs.getString(AdPrefs.admobNativeIdKey));
        }

        AdLoader.Builder nativeBuilder = admobbuilder.forNativeAd(
                new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull com.google.android.gms.ads.nativead.NativeAd gadnativeads) {
                        AdLogger.logMessage("splash", "FullScreenHolderActivity.gadnativeads show done");

                        if (!isUserLeave) {
                            // The loaded ad is passed through a static field that
                            // FullScreenHolderActivity can read once it is started below.
                            FullScreenHolderActivity.gadnativeads = gadnativeads;
                            startSimpleActivity();

                            if (FullScreenHolderActivity.gadnativeads != null) {
                                Intent myIntent = new Intent(TeluguSplashActivity.this, FullScreenHolderActivity.class);
                                startActivity(myIntent);
                            }
                        }
                    }
                });

        AdLoader.Builder builder = nativeBuilder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // On native failure the user still reaches the main screen, and an
                        // IronSource interstitial is shown only if isInterstitialReady() reports one.
                        if (!isUserLeave) {
                            // Clearing the static field lets a later call to this method request
                            // again, since the load at the bottom is skipped while it is non-null.
                            FullScreenHolderActivity.gadnativeads = null;
                            startSimpleActivity();
                            if (IronSource.isInterstitialReady()) {
                                IronSource.showInterstitial();
                                AdLogger.logMessage("splash", "loadOnlyFBNativeSplashAdsforFullscreen  IronSource.showInterstitial ? " + IronSource.isInterstitialReady());
                            }
                        }
                    }
                });

        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();

        AdLoader adLoader = builder.withNativeAdOptions(adOptions).build();
        // If a previous native ad is still stored, no request is made and neither listener fires,
        // so the user stays on the splash until another path or the skip button moves them on.
        if (FullScreenHolderActivity.gadnativeads == null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


}
