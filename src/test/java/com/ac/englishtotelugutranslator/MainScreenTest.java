/*
 * Robolectric tests drive the home screen and the screens it leads to (word detail, online
 * translator, favourites, splash) through clicks, options-menu items, activity results and the
 * back key. They then check visible views, the clipboard, toasts, started intents, the word
 * database, scheduled alarms and posted notifications. The helpers do the shared work: main()
 * builds and resumes the home activity, idle() drains the main looper, text() reads a TextView,
 * menu() clicks an options item and returns the intent it started, and shared() unwraps a chooser
 * to its text. Every test shares the application context, and setUp sets the ad client's static
 * base URL before any screen is built.
 */
package com.ac.englishtotelugutranslator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.customads.AdPrefs;
import com.ac.englishtotelugutranslator.customads.AdsApiClient;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.ui.FavouritListActivity;
import com.ac.englishtotelugutranslator.ui.TeluguDetailActivity;
import com.ac.englishtotelugutranslator.ui.TeluguMainActivity_New;
import com.ac.englishtotelugutranslator.ui.TeluguOnlineTranslatorActivity;
import com.ac.englishtotelugutranslator.ui.TeluguSplashActivity;
import com.ac.englishtotelugutranslator.utils.AssetReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One application instance serves the whole test; system services and the database are reached
     * through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // BASE_URL is static, so this assignment reaches every later AdsApiClient use. It is done
        // before any activity is built, so screens created in a test see the loopback address
        // rather than the field's default.
        AdsApiClient.BASE_URL = "http://127.0.0.1:9/";
    }

    private static TeluguMainActivity_New main() {
        // setup() runs create, start, post-create, resume and makes the window visible, so views
        // are laid out and isShown() gives real answers.
        return Robolectric.buildActivity(TeluguMainActivity_New.class).setup().get();
    }

    private static void idle() {
        // Runs only the tasks already queued on the main looper, such as work posted by a fired
        // pending intent or a dialog being shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent menu(Activity a, int id) {
        // getNextStartedActivity pops the oldest intent not yet read, or returns null. Calling it
        // straight after the click gives the intent that this menu item started, provided no
        // earlier intent was left unread.
        shadowOf(a).clickMenuItem(id);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT; its EXTRA_TEXT is what the
        // user would share.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void showsCardsWordAndFact() {
        TeluguMainActivity_New a = main();
        // Every card of the home grid must be on screen right after setup.
        int[] cards = {R.id.voiceSearch_layout, R.id.fav_layout, R.id.translate_layout, R.id.idioms_layout,
                R.id.prepositions_layout, R.id.sentences_layout, R.id.shar_par, R.id.rate_par, R.id.more_par,
                R.id.quote_layout, R.id.learn_conversation_layout, R.id.learn_spelling};
        for (int id : cards) {
            assertTrue(a.findViewById(id).isShown());
        }
        assertFalse(text(a, R.id.eng_selected_word_title).isEmpty());
        // Quoted, so an empty fact does not match.
        assertTrue(AssetReader.readAsset(a, "facts.json").contains("\"" + text(a, R.id.todaysFactsTV) + "\""));
        // Tapping the fact copies it; the clip's first item must equal the shown text.
        a.findViewById(R.id.todaysFactsTV).performClick();
        assertEquals(text(a, R.id.todaysFactsTV), ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void voiceInputFillsTheFieldOrSaysItIsUnsupported() {
        TeluguMainActivity_New a = main();
        TeluguOnlineTranslatorActivity t = Robolectric.buildActivity(TeluguOnlineTranslatorActivity.class).setup().get();
        // The recognizer returns a ranked list; only the first result, "water", is expected in the
        // field and "waiter" is ignored.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList("water", "waiter")));
        for (Activity screen : new Activity[]{a, t}) {
            // The two screens use different microphone buttons and write into different fields.
            screen.findViewById(screen == a ? R.id.voice_in : R.id.voice_square).performClick();
            // The started-for-result record keeps the request code, and receiveResult sends the
            // result back under that same code, so onActivityResult matches it.
            Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
            shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, heard);
            assertEquals("water", text(screen, screen == a ? R.id.search_word : R.id.english));
        }
        // Text arriving in the home search field brings up the word list.
        assertTrue(a.findViewById(R.id.word_list).isShown());

        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, so both screens take their "not supported" path and show their own
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.voice_in).performClick();
        assertEquals(a.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
        t.findViewById(R.id.voice_square).performClick();
        assertEquals(t.getString(R.string.stt_not_supported_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchOpensDetailWhereSpeakCopyShareFavouriteWork() {
        TeluguMainActivity_New a = main();
        // A random word from the bundled database is typed in full, so the first matching row must
        // start with that word.
        ListItem word = new WordDatabase(a).getRandomWord();
        ((EditText) a.findViewById(R.id.search_word)).setText(word.EnglishWord);
        ListView list = a.findViewById(R.id.word_list);
        assertTrue(list.isShown());
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        ListItem item = (ListItem) next.getSerializableExtra("word");
        assertTrue(item.EnglishWord.startsWith(word.EnglishWord));

        // The detail screen is built from the very intent the list started, so it gets the same
        // "word" extra.
        TeluguDetailActivity d = Robolectric.buildActivity(TeluguDetailActivity.class, next).setup().get();
        assertEquals(item.EnglishWord, text(d, R.id.selectedWordTxt));
        assertEquals(item.TeluguWord, text(d, R.id.langDetailsWordTxt));
        d.findViewById(R.id.voice_img).performClick();
        // ShadowTextToSpeech keeps the last engine created, and its shadow records the text last
        // passed to speak.
        assertEquals(item.EnglishWord, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // For a word "cat" with Telugu "pilli" this is "cat => pilli". Copy must give exactly
        // this, while the shared text only has to end with it.
        String pair = item.EnglishWord + " => " + item.TeluguWord;
        d.findViewById(R.id.copy_img).performClick();
        assertEquals(pair, ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText());
        d.findViewById(R.id.share_img).performClick();
        assertTrue(shared(shadowOf(d).getNextStartedActivity()).endsWith(pair));

        CheckBox fav = d.findViewById(R.id.fav_img);
        // Two clicks toggle the favourite on and then off, or the reverse. After each click the
        // database must agree with the checkbox, whatever the word's starting state.
        for (int i = 0; i < 2; i++) {
            fav.performClick();
            boolean stored = false;
            for (ListItem f : new WordDatabase(d).getFavourites()) {
                stored |= f.WordId.equals(item.WordId);
            }
            assertEquals(fav.isChecked(), stored);
        }
    }

    @Test
    public void menuActions() throws Exception {
        // The privacy link is read from AdPrefs, so it is stored before the detail screen is
        // built.
        AdPrefs.putString(AdPrefs.privacyPolicyKey, "http://127.0.0.1/privacy");
        TeluguDetailActivity d = Robolectric.buildActivity(TeluguDetailActivity.class,
                new Intent().putExtra("word", new ListItem("cat", "pilli", "1", "0")))
                .setup().get();
        // Rate, more apps and share-app all point at the store listing for this package.
        String store = "https://play.google.com/store/apps/details?id=" + d.getPackageName();
        assertEquals("http://127.0.0.1/privacy", menu(d, R.id.privacy).getDataString());
        assertEquals(store, menu(d, R.id.rateUs).getDataString());
        assertEquals(store, menu(d, R.id.moreApps).getDataString());
        assertEquals(store, shared(menu(d, R.id.shareApp)));

        // The favourites screen reads the database, so it is created first.
        new WordDatabase(app).createDatabase();
        FavouritListActivity f = Robolectric.buildActivity(FavouritListActivity.class).setup().get();
        shadowOf(f).clickMenuItem(R.id.more_app);
        // With no sponsor data stored, the more-apps item only shows a toast.
        assertEquals("No apps to show", ShadowToast.getTextOfLatestToast());
        // Sponsor JSON with one app listed; after it is stored, the same menu item opens a dialog
        // listing that app. idle() lets the dialog appear before it is read.
        AdPrefs.putString(AdPrefs.sponsorValueKey, "{\"status\":true,\"data\":{\"appId\":\"7\",\"customAdsAppList\":"
                + "[{\"appId\":\"3\",\"appName\":\"Word Game\",\"appIcon\":\"i.png\",\"appPackage\":\"x.y\",\"app_type\":\"web\"}]}}");
        shadowOf(f).clickMenuItem(R.id.more_app);
        idle();
        assertEquals("Word Game", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.appName)).getText());
    }

    @Test
    public void backClearsSearchThenExitDialog() {
        TeluguMainActivity_New a = main();
        EditText search = a.findViewById(R.id.search_word);
        search.setText("a");
        // The first back press clears non-empty search text and brings back the card view instead
        // of leaving.
        a.onBackPressed();
        assertEquals("", search.getText().toString());
        assertTrue(a.findViewById(R.id.scrollview_selection).isShown());
        // With the search empty, back opens the exit dialog. Its ok_gotextbook button only
        // dismisses it.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_gotextbook).performClick();
        assertFalse(dialog.isShowing());
        // After another back press, exit_box in the same dialog instance finishes the activity.
        a.onBackPressed();
        dialog.findViewById(R.id.exit_box).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void alarmsScheduledAndPostNotifications() throws Exception {
        // The home screen is opened first and the splash screen then schedules the alarms; three
        // daily alarms are expected.
        main();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Robolectric.buildActivity(TeluguSplashActivity.class).setup();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(3, scheduled.size());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is made with the schedule, while a screen is open.
        assertNotNull(nm.getNotificationChannel("daily_words"));
        HashSet<Integer> times = new HashSet<Integer>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Each alarm repeats once a day.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            // Trigger times are folded to HHMM, e.g. 11:40 becomes 1140, so the set can be
            // compared with the three expected times whatever the order.
            times.add(at.get(Calendar.HOUR_OF_DAY) * 100 + at.get(Calendar.MINUTE));
            // A null "text" extra means the notification must fall back to the default line.
            String words = shadowOf(alarm.operation).getSavedIntent().getStringExtra("text");
            // send() fires the pending intent; idle() lets the receiver run and post its
            // notification.
            alarm.operation.send();
            idle();
            List<Notification> posted = shadowOf(nm).getAllNotifications();
            // The newest notification is the one this alarm just posted.
            assertEquals(words == null ? "Learn a new English word today" : words,
                    posted.get(posted.size() - 1).extras.getString(Notification.EXTRA_TEXT));
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(1140, 2230, 1848)), times);
    }
}
