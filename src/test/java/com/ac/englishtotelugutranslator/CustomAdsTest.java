/*
 * Robolectric tests of the sponsored-app ads, run against a local AdServer that serves a stub
 * settings file. They cover saving fetched settings into preferences, the full-screen ad's layout,
 * labels, images and click counting, logging when click counts fail, which app is shown large,
 * install detection, and the update prompt. Each test starts the server, points the client at the
 * port it reports, and stops it afterwards. Most tests call fetchSettings first, because the
 * full-screen ad and the dialog read what it stores.
 */
package com.ac.englishtotelugutranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.englishtotelugutranslator.customads.AdPrefs;
import com.ac.englishtotelugutranslator.customads.AdsApiClient;
import com.ac.englishtotelugutranslator.customads.FullScreenAdActivity;
import com.ac.englishtotelugutranslator.customads.adtrack.AdSettingsResponce;
import com.ac.englishtotelugutranslator.customads.adtrack.CustomAdsClass;
import com.ac.englishtotelugutranslator.host.AdServer;
import com.ac.englishtotelugutranslator.utils.AppActions;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomAdsTest {

    /**
     * This is the base of the privacy and update links the assertions expect.
     */
    private static final String LINK = "https://example.com/";
    private final Application app = RuntimeEnvironment.getApplication();
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        // The apps, IDs and versions in the stub file are what the assertions below expect.
        server = new AdServer(new File("stubs/host/ads-settings.json"));
        server.start(0);
        // Set again for every test, because AdsTest and the error test below both change this
        // static field.
        AdsApiClient.BASE_URL = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void poll(Callable<Boolean> done) throws Exception {
        // Waits at most 100 rounds of 50 ms, about 5 seconds. It returns quietly on timeout, so
        // the assertion after it reports any failure.
        for (int i = 0; i < 100 && !done.call(); i++) {
            // Lets main-thread callbacks queued since the previous round run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // As the splash does: fetch the settings, then copy them into the preferences.
    private void fetchSettings() throws Exception {
        CustomAdsClass.loadAdsSettings(app);
        poll(new Callable<Boolean>() {
            public Boolean call() {
                // The stored response stays "0" until the fetch saves it.
                return !AdPrefs.getString(AdPrefs.sponsorValueKey).equals("0");
            }
        });
        CustomAdsClass.setAdsPreferences();
    }

    // The app shown large first, then the listed ones: name -> label.
    private static Map<String, String> labels(Activity activity) {
        // The map is keyed by app name, so the large app and the listed ones must have distinct
        // names for three entries to appear.
        Map<String, String> labels = new HashMap<>();
        View large = activity.getWindow().getDecorView();
        labels.put(text(large, R.id.screenAdAppName), text(large, R.id.appType));
        RecyclerView list = activity.findViewById(R.id.fullScreenRecycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.put(text(list.getChildAt(i), R.id.screenAdAppName), text(list.getChildAt(i), R.id.appType));
        }
        return labels;
    }

    private static FullScreenAdActivity openAd() {
        FullScreenAdActivity activity = Robolectric.buildActivity(FullScreenAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void splashFetchStoresSettingsAndFillsPreferences() throws Exception {
        fetchSettings();

        assertTrue(AdPrefs.getString(AdPrefs.sponsorValueKey).contains("Star Counter"));
        assertEquals("ca-app-pub-0000000000000000/1000000002", AdPrefs.getString(AdPrefs.admobInterstitialIdKey));
        assertEquals("ca-app-pub-0000000000000000/1000000003", AdPrefs.getString(AdPrefs.admobNativeIdKey));
        assertEquals("17", AdPrefs.getString(AdPrefs.appIdKey));
        assertEquals("56", AdPrefs.getString(AdPrefs.appVersionKey));
        assertEquals(LINK + "privacy", AdPrefs.getString(AdPrefs.privacyPolicyKey));
        // The count is stored as an int, unlike the string settings above.
        assertEquals(3, AdPrefs.getInt(AdPrefs.countKey));
    }

    @Test
    public void fullScreenAdShowsOneLargeTwoListedAndCountsTheClick() throws Exception {
        fetchSettings();
        FullScreenAdActivity activity = openAd();

        RecyclerView list = activity.findViewById(R.id.fullScreenRecycler);
        // Two rows plus the large app make up the three stub apps.
        assertEquals(2, list.getChildCount());
        Map<String, String> expected = new HashMap<>();
        expected.put("Word Garden", "WEB");
        expected.put("Quiet Notes", "INSTALL");
        expected.put("Star Counter", "INSTALL");
        assertEquals(expected, labels(activity));
        // Each app's icon (and the large one's banner) comes from the ad server.
        final ImageView[] pictures = {activity.findViewById(R.id.interstitialAppIcon), activity.findViewById(R.id.screenAdBanner),
                list.getChildAt(0).findViewById(R.id.appIcon), list.getChildAt(1).findViewById(R.id.appIcon)};
        // The images arrive from the server after the screen is built, so the test waits until all
        // four have a drawable.
        poll(new Callable<Boolean>() {
            public Boolean call() {
                for (ImageView picture : pictures) {
                    if (picture.getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            }
        });
        for (ImageView picture : pictures) {
            assertNotNull(picture.getDrawable());
        }

        View row = list.getChildAt(1);
        AdSettingsResponce.CustomAdsAppListItem clicked = null;
        // Parses the stored response again to find the item shown in the second row by its name,
        // so the test need not know which app landed there.
        for (AdSettingsResponce.CustomAdsAppListItem item : new Gson().fromJson(AdPrefs.getString(
                AdPrefs.sponsorValueKey), AdSettingsResponce.class).getData().getCustomAdsAppList()) {
            if (item.getAppName().equals(text(row, R.id.screenAdAppName))) {
                clicked = item;
            }
        }
        // One row click both opens the app's link and reports a click to the server; both are
        // checked below.
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(clicked.getAppLink(), intent.getDataString());

        final String id = clicked.getAppId();
        poll(new Callable<Boolean>() {
            public Boolean call() {
                // The click report completes asynchronously, so the count is polled until it
                // reaches one.
                return server.clicks(id) == 1;
            }
        });
        assertEquals(1, server.clicks(id));
    }

    @Test
    public void clickCountAnsweredWithAnErrorIsOnlyLogged() throws Exception {
        fetchSettings();
        FullScreenAdActivity activity = openAd();
        // The ad server answers the click counts with "not found".
        AdsApiClient.BASE_URL = "http://127.0.0.1:" + server.getPort() + "/missing/";
        ((RecyclerView) activity.findViewById(R.id.fullScreenRecycler)).getChildAt(0).performClick();
        // This is a second click path: the More Apps dialog's row, found as the parent of its
        // icon.
        new AppActions(activity).openMoreApps();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.appIcon).getParent()).performClick();
        poll(new Callable<Boolean>() {
            public Boolean call() {
                // With the server answering "not found", each of the two click reports logs "null"
                // under the response tag, and the test waits for both entries.
                return ShadowLog.getLogsForTag("response").size() == 2;
            }
        });
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("response")) {
            assertEquals("null", item.msg);
        }
        // Exactly two entries, so neither click is logged twice.
        assertEquals(2, ShadowLog.getLogsForTag("response").size());
    }

    @Test
    public void anyAppCanBeShownLargeAndFewerThanTwoAppsCloseTheScreen() throws Exception {
        fetchSettings();
        Set<String> large = new HashSet<>();
        // Opens the screen up to 40 times, stopping once all three apps have been shown large.
        for (int i = 0; i < 40 && large.size() < 3; i++) {
            large.add(text(openAd().getWindow().getDecorView(), R.id.screenAdAppName));
        }
        assertEquals(3, large.size());

        // A list with one app leaves too few to fill the screen, so it closes.
        AdPrefs.putString(AdPrefs.sponsorValueKey, "{\"status\":true,\"data\":{\"appId\":\"17\",\"customAdsAppList\":"
                + "[{\"appId\":\"101\",\"appName\":\"Word Garden\",\"app_type\":\"web\"}]}}");
        assertTrue(openAd().isFinishing());
    }

    @Test
    public void installedAppIsLabelledOpen() throws Exception {
        // Registering the package with the shadow package manager makes that app count as
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.quietnotes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        fetchSettings();

        Map<String, String> labels = labels(openAd());
        assertEquals("WEB", labels.get("Word Garden"));
        // The installed app's label switches to OPEN, while the web entry stays WEB.
        assertEquals("OPEN", labels.get("Quiet Notes"));
        assertEquals("INSTALL", labels.get("Star Counter"));
    }

    @Test
    public void newerStoredVersionOffersTheUpdate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPrefs.putString(AdPrefs.appLinkKey, LINK + "update");
        // A stored version of 55 brings no dialog and 56 does, so the prompt's threshold lies
        // between them.
        AdPrefs.putString(AdPrefs.appVersionKey, "55");
        CustomAdsClass.checkVersionCode(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AdPrefs.putString(AdPrefs.appVersionKey, "56");
        CustomAdsClass.checkVersionCode(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Once the looper runs, the positive button opens the stored app link.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LINK + "update", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
