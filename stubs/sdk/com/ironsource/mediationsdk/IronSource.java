// Stand-in for IronSource's main class, for running under Robolectric here: no interstitial is
// ever available, so loads and shows report "no ads" to the listener, and there is no advertising
// id on this host.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    static String userId, appKey;
    static InterstitialListener listener;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show"));
                }
            }
        });
    }

    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void onPause(Activity activity) {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        if (listener != null) {
            listener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
        }
    }
}
