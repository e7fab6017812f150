/*
 * Talks to the ad-settings backend and applies its answer. loadAdsSettings sends the app's package
 * and version, and on a reply with status true and data it stores the raw JSON in AdPrefs;
 * setAdsPreferences later parses that stored JSON and copies each field to its own key, so it
 * changes nothing until a load has succeeded. checkVersionCode uses the stored version and link to
 * offer an update, setHitCount reports a click on a promoted app, and
 * checkInternetVPNConnectionDailog stops the caller when there is no internet or a VPN is active.
 * Network calls run asynchronously, and their failures are only logged.
 */
package com.ac.englishtotelugutranslator.customads.adtrack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Log;

import com.ac.englishtotelugutranslator.customads.AdLogger;
import com.ac.englishtotelugutranslator.customads.AdPrefs;
import com.ac.englishtotelugutranslator.customads.AdsApiClient;
import com.ac.englishtotelugutranslator.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdsClass {

    public static final String WEB = "WEB";
    public static final String ANDROID = "INSTALL";
    public static final String ANDROID_ENGAGAUGE = "OPEN";

    /**
     * Wraps a JSON object as a UTF-8 application/json body; both requests here send their fields
     * this way.
     */
    private static RequestBody jsonBody(JSONObject jsonObject) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }

    public static void loadAdsSettings(Context context) {
        try {
            // The package name serves as the app id sent to the server.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_id", context.getPackageName());
            jsonObject.put("version_name", info.versionName);
            jsonObject.put("version_code", info.versionCode);
            AdLogger.logMessage("request", jsonObject.toString());
            // enqueue returns at once and the callback runs later, so this method ends before
            // anything is stored.
            AdsApiClient.createService().getAdsSettings(jsonBody(jsonObject)).enqueue(new retrofit2.Callback<JsonElement>() {
                @Override
                public void onResponse(retrofit2.Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        // On an HTTP error body() is null; Gson then returns null, and the check
                        // below rejects it.
                        AdSettingsResponce responce = new Gson().fromJson(response.body(), AdSettingsResponce.class);
                        if (responce != null && responce.getStatus() && responce.getData() != null) {
                            // The whole raw body is stored, not the parsed object, so
                            // setAdsPreferences can parse it again later.
                            AdPrefs.putString(AdPrefs.sponsorValueKey, response.body().toString());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                    Log.d("response", "" + t.getMessage());
                }
            });
        } catch (Exception ex) {
            // getPackageInfo and JSONObject.put can throw here, and then no request is sent.
            ex.printStackTrace();
        }
    }

    public static void setAdsPreferences() {
        try {
            // If nothing parseable is stored yet, fromJson gives null and getData throws, so
            // control goes to the empty catch below.
            AdSettingsResponce.Data data = new Gson().fromJson(AdPrefs.getString(AdPrefs.sponsorValueKey),
                    AdSettingsResponce.class).getData();
            AdPrefs.putString(AdPrefs.appIdKey, data.getAppId());
            AdPrefs.putString(AdPrefs.admobBannerIdKey, data.getAdmobBannerId());
            AdPrefs.putString(AdPrefs.admobInterstitialIdKey, data.getAdmobInterstitialId());
            AdPrefs.putString(AdPrefs.admobNativeIdKey, data.getAdmobNativeId());
            AdPrefs.putString(AdPrefs.appVersionKey, data.getApp_version());
            AdPrefs.putString(AdPrefs.privacyPolicyKey, data.getPrivacyPolicy());
            AdPrefs.putString(AdPrefs.moreAppKey, data.getMoreApp());
            AdPrefs.putString(AdPrefs.appLinkKey, data.getAppLink());
            // count goes through AdPrefs.editor rather than putString, and the commit that follows
            // is what saves it.
            AdPrefs.editor.putInt(AdPrefs.countKey, data.getCount());
            AdPrefs.editor.commit();
        } catch (Exception ex) {
            // Nothing valid is stored yet: the defaults stay.
        }
    }

    /**
     * Reports one click on a promoted app by sending its app id and the request id; the reply is
     * only logged.
     */
    public static void setHitCount(String appId, String requestId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_id", appId);
            jsonObject.put("request_id", requestId);
            AdLogger.logMessage("request", jsonObject.toString());
            AdsApiClient.createService().incrementAppClick(jsonBody(jsonObject)).enqueue(new retrofit2.Callback<JsonElement>() {
                @Override
                public void onResponse(retrofit2.Call<JsonElement> call, Response<JsonElement> response) {
                    Log.d("response", "" + response.body());
                }

                @Override
                public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                    Log.d("response", "" + t.getMessage());
                }
            });
        } catch (JSONException ex) {
            // Only building the JSON is caught here; network errors arrive in onFailure.
            ex.printStackTrace();
        }
    }

    public static void checkVersionCode(final Activity activity) {
        try {
            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // The stored version is parsed as an int; if it was never set or isn't a number, the
            // exception is caught below and no dialog appears. Example: stored "12" with installed
            // 10 shows the dialog, while stored "10" does not.
            if (Integer.parseInt(AdPrefs.getString(AdPrefs.appVersionKey)) > versionCode) {
                new AlertDialog.Builder(activity)
                        .setTitle("Update available")
                        .setMessage("A new version of this app is available.")
                        .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The link is read when Update is tapped, not when the dialog is
                                // built.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(AdPrefs.getString(AdPrefs.appLinkKey))));
                            }
                        })
                        .setNegativeButton("Later", null)
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isConnectingToInternet(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Returns true only when a connection exists and no network carries a VPN transport; otherwise
     * it shows an OK dialog with the reason and returns false, so callers should stop on false.
     */
    public static boolean checkInternetVPNConnectionDailog(Activity activity) {
        String message = null;
        if (!isConnectingToInternet(activity)) {
            message = "Please check your internet connection";
        } else {
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Every network is checked, not only the active one, so any VPN among them sets the
            // message.
            for (Network network : manager.getAllNetworks()) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    message = "Please turn off your VPN";
                }
            }
        }
        if (message == null) {
            return true;
        }
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
        return false;
    }
}
