// Stand-in for IronSource's main class (the SDK's own obfuscated name e.b.d.h0), for running under
// Robolectric here: no interstitial is ever available, so loads and shows report "no ads" to the
// listener, and there is no advertising id on this host.
package e.b.d;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.b.d.p1.c_2;
import e.b.d.s1.l;

public class h0 {
    static String userId, appKey;
    static l listener;

    // setUserId
    public static void q(String id) {
        userId = id;
    }

    // init
    public static void d(Activity activity, String key) {
        appKey = key;
    }

    // setInterstitialListener
    public static void o(l interstitialListener) {
        listener = interstitialListener;
    }

    // loadInterstitial
    public static void k() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdLoadFailed(new c_2(509, "No ads to show"));
                }
            }
        });
    }

    // getAdvertiserId
    public static String c(Context context) {
        return "";
    }

    // onPause
    public static void l(Activity activity) {
    }

    // isInterstitialReady
    public static boolean g() {
        return false;
    }

    // showInterstitial
    public static void t() {
        if (listener != null) {
            listener.onInterstitialAdShowFailed(new c_2(509, "No ads to show"));
        }
    }
}
