/*
 * Loads and shows Google Mobile Ads banners, natives and interstitials for one activity, with an
 * IronSource interstitial as a second source. Loaded natives and interstitials sit in static
 * fields shared by every instance, so an ad loaded on one screen is shown by the next screen that
 * asks and then cleared. Unit IDs come from the stored ad settings unless a test flag is set. When
 * no interstitial is waiting, the app's own full-screen ad activity opens instead.
 */
package com.ac.englishtotelugutranslator.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.customads.AdPrefs;
import com.ac.englishtotelugutranslator.customads.FullScreenAdActivity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.ironsource.mediationsdk.IronSource;

public class AllInOneAdsUtils {
    /**
     * If either flag is set, adUnitId returns the IDs in AdUnitIds instead of the stored ones.
     */
    public static boolean isTestMode = false;
    public static boolean useTestAds = false;

    // Loaded ads wait here for the next screen that shows one; each is shown once.
    static InterstitialAd interstitialAd;
    static NativeAd nativeAd;

    Activity activity;

    public AllInOneAdsUtils(Activity activity) {
        this.activity = activity;
    }

    private String adUnitId(String key, String testId) {
        if (isTestMode || useTestAds) {
            return testId;
        }
        return AdPrefs.getString(key);
    }

    /**
     * The completion listener is empty, so later loads are requested without waiting for
     * initialization to finish.
     */
    public void initAdNetworks() {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(activity.getApplicationContext());
    }

    public void loadBanner(ViewGroup container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId(AdPrefs.admobBannerIdKey, AdUnitIds.admobBannerId));
        // Clearing the container first means repeated calls leave one banner rather than a stack
        // of them.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showBannerAd(ViewGroup container) {
        loadBanner(container);
    }

    // Banners are requested when a screen gives them a container (loadBanner).
    public void loadBannerAds() {
    }

    /**
     * Inflates ads_unified, binds the headline, body and call-to-action text, then makes the
     * result the container's only child. The layout must hold those three ids as TextViews, or the
     * casts fail.
     */
    private void showNative(NativeAd ad, ViewGroup container) {
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ads_unified, container, false);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        // Calling setNativeAd after the asset views are bound registers them with the SDK for
        // clicks and impressions.
        adView.setNativeAd(ad);
        container.removeAllViews();
        container.addView(adView);
    }

    private void requestNative(NativeAd.OnNativeAdLoadedListener listener) {
        new AdLoader.Builder(activity, adUnitId(AdPrefs.admobNativeIdKey, AdUnitIds.admobNativeId))
                .forNativeAd(listener).build().loadAd(new AdRequest.Builder().build());
    }

    public void loadNative(final ViewGroup container) {
        // A preloaded native is used once and then cleared, so a second screen asking straight
        // after triggers a fresh request.
        if (nativeAd != null) {
            showNative(nativeAd, container);
            nativeAd = null;
            return;
        }
        // An ad loaded on this path goes straight into this container and is not kept for later
        // screens.
        requestNative(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                showNative(ad, container);
            }
        });
    }

    public void loadSecondNative(ViewGroup container) {
        loadNative(container);
    }

    public void showNativeBannerAd(ViewGroup container) {
        loadNative(container);
    }

    /**
     * Only fills the shared slot, replacing any ad already waiting; a later loadNative shows it.
     */
    public void loadNativeAds() {
        requestNative(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                nativeAd = ad;
            }
        });
    }

    public void loadInterstitial() {
        // Only success is handled, so a failed load leaves the slot as it was and showInterstitial
        // then falls back to the app's own screen.
        InterstitialAd.load(activity, adUnitId(AdPrefs.admobInterstitialIdKey, AdUnitIds.admobInterstitialId),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    public void loadInterstitialAds() {
        loadInterstitial();
    }

    public void preloadAds() {
        loadNativeAds();
    }

    // The second network's interstitial.
    public void preloadExtraAds() {
        IronSource.loadInterstitial();
    }

    // With no network interstitial ready the app's own full-screen ad is shown instead.
    public void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // Cleared after showing because a Google interstitial shows once; the next call opens
            // the app's own ad unless another load has finished.
            interstitialAd = null;
        } else {
            activity.startActivity(new Intent(activity, FullScreenAdActivity.class));
        }
    }

    public void showActionInterstitial() {
        // IronSource goes first when it has an interstitial loaded; otherwise showInterstitial's
        // Google-then-own-ad order applies.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            showInterstitial();
        }
    }

    // The splash was skipped before its ad: show the preloaded one now.
    public void onSkipped() {
        showInterstitial();
    }
}
