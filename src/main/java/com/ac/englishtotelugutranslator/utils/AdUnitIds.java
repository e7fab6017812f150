/*
 * Holds the ad unit IDs that AllInOneAdsUtils uses when either of its test flags is set, plus a
 * list of background image addresses, as writable static fields shared across the app.
 */
package com.ac.englishtotelugutranslator.utils;

public class AdUnitIds {
    // Google's published test ad units.
    public static String admobBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String admobNativeId = "ca-app-pub-3940256099942544/2247696110";
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/1044960115";

    // RandomQuoteActivity never picks the last one.
    public static String[] backgroundUrls = {
            "http://127.0.0.1:18766/bg/1.jpg",
            "http://127.0.0.1:18766/bg/2.jpg",
            "http://127.0.0.1:18766/bg/3.jpg"
    };
}
