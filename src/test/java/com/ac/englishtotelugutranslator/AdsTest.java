/*
 * Robolectric tests of the ad flow across the splash, full-screen holder and main screens. They
 * check which screens start after the splash for each ad outcome, when the skip button appears,
 * how the native fallback screen behaves, and when the main screen falls back to the app's own ad.
 * Each test stores unit IDs through AdPrefs, builds an activity, runs the main looper and reads
 * the started activities in launch order. The Google test units load "Test Ad" content, while the
 * other IDs used here fail to load.
 */
package com.ac.englishtotelugutranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.customads.AdPrefs;
import com.ac.englishtotelugutranslator.customads.AdsApiClient;
import com.ac.englishtotelugutranslator.customads.FullScreenAdActivity;
import com.ac.englishtotelugutranslator.ui.FavouritListActivity;
import com.ac.englishtotelugutranslator.ui.FullScreenHolderActivity;
import com.ac.englishtotelugutranslator.ui.TeluguMainActivity_New;
import com.ac.englishtotelugutranslator.ui.TeluguSplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * These hold the same values as the test units in AdUnitIds.
     */
    private static final String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    private static final String NATIVE = "ca-app-pub-3940256099942544/2247696110";
    private static final String BANNER = "ca-app-pub-3940256099942544/6300978111";
    private static final String MAIN = TeluguMainActivity_New.class.getName();
    private static final String HOLDER = FullScreenHolderActivity.class.getName();

    @Before
    public void setUp() {
        // This class starts no AdServer, so only the IDs each test stores shape what the splash
        // does.
        AdsApiClient.BASE_URL = "http://127.0.0.1:9/";
        // Without this reset, the holder's static ad would carry over from an earlier test.
        FullScreenHolderActivity.gadnativeads = null;
    }

    private static void idle() {
        // Runs every task already queued on the main looper, including ad callbacks posted there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // In the order they were started.
    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        Intent intent;
        // Robolectric returns the most recent start first, so inserting at the front restores
        // launch order. The queue is drained, so each call sees only the starts since the previous
        // call.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            names.add(0, intent.getComponent().getClassName());
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity splash() {
        Activity splash = Robolectric.buildActivity(TeluguSplashActivity.class).setup().get();
        idle();
        return splash;
    }

    @Test
    public void skipButtonShowsAfterFifteenSecondsAndOpensMainScreen() {
        Activity splash = splash();
        // Drains the starts made while the splash loaded, so the start caused by the click is the
        // first one read afterwards.
        started(splash);
        View skip = splash.findViewById(R.id.btnSkip);
        assertEquals(View.GONE, skip.getVisibility());
        // Advances the looper's simulated clock, so the test does not actually wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(MAIN, started(splash).get(0));
    }

    @Test
    public void splashWithoutAdSettingsGoesToMainScreen() {
        Activity splash = splash();
        assertEquals(Arrays.asList(MAIN), started(splash));
        // Finishing shows that the splash closes itself after handing off to the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadedInterstitialOpensMainScreenOnly() {
        AdPrefs.putString(AdPrefs.admobInterstitialIdKey, INTERSTITIAL);
        AdPrefs.putString(AdPrefs.admobNativeIdKey, NATIVE);
        // Only the main screen starts, so the holder screen is not used when the interstitial
        // loads.
        assertEquals(Arrays.asList(MAIN), started(splash()));
    }

    @Test
    public void failedInterstitialFallsBackToFullScreenNative() throws Exception {
        AdPrefs.putString(AdPrefs.admobNativeIdKey, NATIVE);
        Activity splash = splash();
        // Only the native unit is stored, so the interstitial request fails and the holder starts
        // after the main screen.
        assertEquals(Arrays.asList(MAIN, HOLDER), started(splash));

        Activity holder = Robolectric.buildActivity(FullScreenHolderActivity.class,
                new Intent(splash, FullScreenHolderActivity.class)).setup().get();
        assertEquals("Test Ad: Google native ad", text(holder, R.id.ad_headline));
        assertEquals("Test ad for unit " + NATIVE, text(holder, R.id.ad_body));
        assertEquals("Open test ad", text(holder, R.id.ad_call_to_action));

        // Waits up to 160 rounds of 50 ms, about 8 seconds of real time, for the counter to become
        // the close mark; the sleep lets real time pass between looper runs.
        for (int i = 0; i < 160 && !text(holder, R.id.txtcounter).equals(" X "); i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(" X ", text(holder, R.id.txtcounter));
        holder.findViewById(R.id.txtcounter).performClick();
        assertTrue(holder.isFinishing());

        // With no ad waiting, the screen loads one and shows it.
        FullScreenHolderActivity.gadnativeads = null;
        holder = Robolectric.buildActivity(FullScreenHolderActivity.class).setup().get();
        idle();
        assertEquals("Test Ad: Google native ad", text(holder, R.id.ad_headline));
    }

    @Test
    public void bothAdsFailingGoesToMainScreen() {
        // Both units fail to load, yet the splash still ends on the main screen alone.
        AdPrefs.putString(AdPrefs.admobInterstitialIdKey, "ca-app-pub-1111111111111111/1");
        AdPrefs.putString(AdPrefs.admobNativeIdKey, "ca-app-pub-1111111111111111/2");
        assertEquals(Arrays.asList(MAIN), started(splash()));
    }

    @Test
    public void noNetworkGoesStraightToMainScreen() {
        AdPrefs.putString(AdPrefs.admobNativeIdKey, NATIVE);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkUtils reports the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(TeluguSplashActivity.class).setup().get();
        assertEquals(Arrays.asList(MAIN), started(splash));
        // Running the queued work afterwards starts nothing more, so no late ad screen follows the
        // main screen.
        idle();
        assertEquals(new ArrayList<String>(), started(splash));
    }

    @Test
    public void adArrivingAfterUserLeftStartsNothing() {
        AdPrefs.putString(AdPrefs.admobInterstitialIdKey, INTERSTITIAL);
        // Not setup(): its last step runs the main looper, which delivers the ad.
        ActivityController<TeluguSplashActivity> controller =
                Robolectric.buildActivity(TeluguSplashActivity.class).create().start().resume();
        // Leaving before the looper runs means the ad arrives only after the user has gone.
        controller.userLeaving().pause().stop();
        idle();
        assertEquals(new ArrayList<String>(), started(controller.get()));
    }

    @Test
    public void mainScreenShowsTestAdsThenOwnAdWhenNoInterstitialIsReady() {
        AdPrefs.putString(AdPrefs.admobInterstitialIdKey, INTERSTITIAL);
        AdPrefs.putString(AdPrefs.admobNativeIdKey, NATIVE);
        AdPrefs.putString(AdPrefs.admobBannerIdKey, BANNER);
        Activity main = Robolectric.buildActivity(TeluguMainActivity_New.class).setup().get();
        idle();
        View nativeAd = main.findViewById(R.id.native_ad_placeholder);
        assertEquals("Test Ad: Google native ad",
                ((TextView) nativeAd.findViewById(R.id.ad_headline)).getText().toString());
        // The banner's AdView is the container's first child, and that view's own first child
        // carries the test ad's text.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fb_banner_container)).getChildAt(0);
        assertTrue(((TextView) banner.getChildAt(0)).getText().toString().startsWith("Test Ad"));

        // The first tap shows the interstitial loaded with the screen; the second finds none ready.
        main.findViewById(R.id.fav_layout).performClick();
        main.findViewById(R.id.fav_layout).performClick();
        String fav = FavouritListActivity.class.getName();
        // FullScreenAdActivity is the fallback that AllInOneAdsUtils.showInterstitial opens when
        // the shared slot is empty.
        assertEquals(Arrays.asList(fav, fav, FullScreenAdActivity.class.getName()), started(main));
    }
}
