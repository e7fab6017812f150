/*
 * Static wrapper over one private SharedPreferences file that holds ad settings and ids under the
 * key names declared here. init has to run first, because every getter and setter goes through the
 * prefs and editor fields it fills, and those are null until then. Reads fall back to fixed
 * defaults, and writes go through one shared editor and are committed at once.
 */
package com.ac.englishtotelugutranslator.customads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {
    public static String appnextIdKey = "APPNEXT_ID";
    /**
     * The string values are the names under which data is stored; changing one loses access to
     * anything saved under the old name.
     */
    public static String admobBannerIdKey = "admob_banner_id",
            admobInterstitialIdKey = "admob_interstial_id",
            admobNativeIdKey = "admob_native_id",
            admobRewardedIdKey = "admob_reworded_id",
            admobStatusKey = "admob_status",
            admobNativeBannerKey = "admob_native_banner",
            admobNewAppOpenKey = "admob_new_app_open",
            fbBannerIdKey = "fb_banner_id",
            fbInterstitialIdKey = "fb_interstial_id",
            fbIdKey = "FB_ID",
            fbNativeIdKey = "fb_native_id",
            fbBannerNativeIdKey = "FB_BANNER_NATIVE_ID",
            fbStatusKey = "fb_staus",
            fbRectBannerKey = "fb_rect_banner",
            fbNativeInterKey = "fb_native_inter",
            ironSourceIdKey = "iornsource_id",
            appIdKey = "APP_ID",
            appVersionKey = "app_version",
            countKey = "COUNT",
            inMobiStatusKey = "INMOBI_STATUS",
            sponsorValueKey = "SPONSERVALUE",
            admobAppIdKey = "admob_app_id",
    privacyPolicyKey="PRIVACY_POLICY",
    moreAppKey="MORE_APP",
            appLinkKey = "APP_LINK";
    public static int defaultInt = 0;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    static String prefsName = "HindiBIBLENEW1";

    public static Boolean getBoolean(String key) {
        // A missing boolean reads as true.
        return prefs.getBoolean(key, true);
    }

    public static int getInt(String key) {
        return prefs.getInt(key, defaultInt);
    }

    public static String getString(String key) {
        // A missing key reads as "0", not as an empty string, so FullScreenAdActivity's emptiness
        // check lets such a value through to Gson.
        return prefs.getString(key,"0");
    }

    public static void init(Context context){
        prefs=context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        editor=prefs.edit();
    }

    public static void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously, and its success result is ignored.
        editor.commit();
    }

    public static void putString(String key,String value){
        editor.putString(key,value);
        editor.commit();
    }
}
