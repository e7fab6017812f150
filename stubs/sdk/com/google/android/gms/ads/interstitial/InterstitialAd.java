// Stand-in for the Google Mobile Ads SDK's InterstitialAd, for running under Robolectric here:
// the published interstitial test unit ids load a test ad (delivered on the main looper), any
// other id fails with no fill (code 3); show() displays nothing but runs the content callbacks.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.Arrays;
import java.util.List;

public class InterstitialAd {
    static final List<String> TEST_IDS = Arrays.asList(
            "ca-app-pub-3940256099942544/1033173712", "ca-app-pub-3940256099942544/8691691433");

    private FullScreenContentCallback callback;

    public static void load(Context context, final String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TEST_IDS.contains(adUnitId)) {
                    loadCallback.onAdLoaded(new InterstitialAd());
                } else {
                    loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
