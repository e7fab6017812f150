/*
 * Carries out menu actions for one activity: sharing and rating the app, opening links, opening
 * the favourites and phrases screens, and listing sponsored apps in a dialog. The link actions and
 * the dialog read values saved from the ad settings. Before any settings are saved, the links fall
 * back to the store page and the dialog shows only a toast.
 */
package com.ac.englishtotelugutranslator.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.customads.AdAppsAdapter;
import com.ac.englishtotelugutranslator.customads.AdPrefs;
import com.ac.englishtotelugutranslator.customads.adtrack.AdSettingsResponce;
import com.ac.englishtotelugutranslator.ui.FavouritListActivity;
import com.ac.englishtotelugutranslator.ui.PharsesActivity;
import com.google.gson.Gson;

/**
 * The app-wide menu actions. Addresses come from the stored ad settings; where none is stored
 * ("0"), the app's own store page is used.
 */
public class AppActions {
    Activity activity;

    public AppActions(Activity activity) {
        this.activity = activity;
    }

    private String address(String key) {
        String value = AdPrefs.getString(key);
        // For example, with no privacy policy stored, privacyPolicy opens the store page too.
        if (value.equals("0")) {
            return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        }
        return value;
    }

    private void view(String key) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address(key))));
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, address(AdPrefs.appLinkKey));
        activity.startActivity(Intent.createChooser(intent, "Share App"));
    }

    public void rateApp() {
        view(AdPrefs.appLinkKey);
    }

    public void moreApps() {
        view(AdPrefs.moreAppKey);
    }

    public void privacyPolicy() {
        view(AdPrefs.privacyPolicyKey);
    }

    public void openFavourites() {
        activity.startActivity(new Intent(activity, FavouritListActivity.class));
    }

    public void openTemplates() {
        activity.startActivity(new Intent(activity, PharsesActivity.class));
    }

    // Lists the apps of the stored ad settings in a dialog.
    public void openMoreApps() {
        // The stored value is the whole JSON settings response, and "0" means none has been
        // fetched yet.
        String response = AdPrefs.getString(AdPrefs.sponsorValueKey);
        if (response.equals("0")) {
            Toast.makeText(activity, "No apps to show", Toast.LENGTH_SHORT).show();
            return;
        }
        // The app id reaches the adapter through a static setter before the adapter is built. A
        // stored response that is not valid JSON makes Gson throw here.
        AdSettingsResponce.Data data = new Gson().fromJson(response, AdSettingsResponce.class).getData();
        AdAppsAdapter.setAppId(data.getAppId());
        // A bare RecyclerView with a vertical layout becomes the dialog's entire content; the
        // Close button only dismisses it.
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new AdAppsAdapter(data.getCustomAdsAppList(), activity));
        new AlertDialog.Builder(activity)
                .setTitle("More Apps")
                .setView(recyclerView)
                .setPositiveButton("Close", null)
                .show();
    }
}
