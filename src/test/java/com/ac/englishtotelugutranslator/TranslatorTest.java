/*
 * Tests of the online translator screen against a local TranslationServer on port 18765, started
 * before each test and stopped after it. setUp resets the static language fields of
 * LanguageSelectActivity to English to Telugu, since static values outlive a single test. open()
 * builds the screen, optionally with a "headtranslation" extra, and hands the window's focused
 * view to the shadow. typeAndTap() enters text and presses the convert button, and output() waits
 * for the translation to appear. The language test picks through the real picker screen and then
 * resumes the translator.
 */
package com.ac.englishtotelugutranslator;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.customads.AdsApiClient;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.host.TranslationServer;
import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.ui.LanguageSelectActivity;
import com.ac.englishtotelugutranslator.ui.TeluguOnlineTranslatorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    /**
     * Not final: one test stops this server and replaces it with a differently started one on the
     * same port.
     */
    private TranslationServer server = new TranslationServer();

    @Before
    public void setUp() throws Exception {
        AdsApiClient.BASE_URL = "http://127.0.0.1:9/";
        LanguageSelectActivity.FromLang = "en";
        LanguageSelectActivity.FromLangName = "English";
        LanguageSelectActivity.ToLang = "te";
        LanguageSelectActivity.ToLangName = "Telugu";
        server.start(18765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<TeluguOnlineTranslatorActivity> open(String handedOver) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeluguOnlineTranslatorActivity.class);
        // With null no extra is added and the screen opens with an empty input.
        if (handedOver != null) {
            intent.putExtra("headtranslation", handedOver);
        }
        ActivityController<TeluguOnlineTranslatorActivity> controller =
                Robolectric.buildActivity(TeluguOnlineTranslatorActivity.class, intent).setup();
        // Robolectric answers getCurrentFocus from its own field; give it the window's focus, as a device would.
        shadowOf(controller.get()).setCurrentFocus(controller.get().getWindow().getDecorView().findFocus());
        return controller;
    }

    private void typeAndTap(TeluguOnlineTranslatorActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.english)).setText(text);
        activity.findViewById(R.id.konvert).performClick();
    }

    private String output(TeluguOnlineTranslatorActivity activity, String expected) throws InterruptedException {
        TextView view = activity.findViewById(R.id.english_text);
        // The reply arrives from a network call, so the loop drains the main looper and sleeps 50
        // ms, up to 100 rounds (about 5 s). It stops early once the expected text shows, and
        // returns whatever is shown so a failure reports the actual text.
        for (int i = 0; i < 100 && !expected.equals(view.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return view.getText().toString();
    }

    @Test
    public void typedTextIsTranslated() throws Exception {
        TeluguOnlineTranslatorActivity activity = open(null).get();
        // No view holds focus: there is no keyboard to hide.
        shadowOf(activity).setCurrentFocus(null);
        typeAndTap(activity, "good morning");
        assertEquals("మంచి ఉదయం", output(activity, "మంచి ఉదయం"));
    }

    @Test
    public void handedOverTextIsTranslatedOnOpening() throws Exception {
        TeluguOnlineTranslatorActivity activity = open("thank you").get();
        EditText input = activity.findViewById(R.id.english);
        assertEquals("thank you", input.getText().toString());
        // Translate hides the keyboard of the focused view.
        assertTrue(input.isFocused());
        // No tap is needed: the handed-over text is translated while the screen opens, and
        // output() waits for it.
        assertEquals("ధన్యవాదాలు మీరు", output(activity, "ధన్యవాదాలు మీరు"));
    }

    @Test
    public void failedFirstCallFallsBackToSecondEndpoint() throws Exception {
        // The first server is stopped and a new one is started on the same port with the extra
        // flag set; the test then expects translations still to arrive.
        server.stop();
        server = new TranslationServer();
        server.start(18765, true);
        TeluguOnlineTranslatorActivity activity = open(null).get();
        typeAndTap(activity, "my friend");
        assertEquals("నా స్నేహితుడు", output(activity, "నా స్నేహితుడు"));
        // A first answer without a body falls back too.
        server.answerNextWith(204);
        typeAndTap(activity, "good night");
        assertEquals("మంచి రాత్రి", output(activity, "మంచి రాత్రి"));
        // The second endpoint, from the tile, answering without a body shows the error.
        server.answerNextWith(204);
        activity.findViewById(R.id.translate_sqaure).performClick();
        assertEquals("Network Error !!!", output(activity, "Network Error !!!"));
    }

    @Test
    public void withoutNetworkTheScreenSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the screen answer at once, with no request, so the text is
        // read without polling.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TeluguOnlineTranslatorActivity activity = open(null).get();
        typeAndTap(activity, "water");
        assertEquals("Please Check Network Connection...",
                ((TextView) activity.findViewById(R.id.english_text)).getText().toString());
    }

    @Test
    public void copyOrShareWithEmptySideAsksForWords() {
        TeluguOnlineTranslatorActivity activity = open(null).get();
        // Both sides are empty on a fresh screen, so copy and share each show the prompt.
        activity.findViewById(R.id.copy_txt).performClick();
        assertEquals("Enter your words", ShadowToast.getTextOfLatestToast());
        // Cleared so the second check cannot pass on the toast from the copy click.
        ShadowToast.reset();
        activity.findViewById(R.id.share_txt).performClick();
        assertEquals("Enter your words", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAddsPairToFavourites() throws Exception {
        WordDatabase db = new WordDatabase(RuntimeEnvironment.getApplication());
        // The favourites table must exist before save writes to it.
        db.createDatabase();
        TeluguOnlineTranslatorActivity activity = open("good night").get();
        // Waits for the translation so both sides are filled before saving.
        output(activity, "మంచి రాత్రి");
        activity.findViewById(R.id.save_txt).performClick();
        boolean found = false;
        for (ListItem item : db.getFavourites()) {
            found |= "good night".equals(item.EnglishWord) && "మంచి రాత్రి".equals(item.TeluguWord);
        }
        assertTrue(found);
    }

    /**
     * Clicks a language header and skips started intents until the picker's intent comes up. If
     * none comes, pick becomes null and the loop throws. The picker is built from that intent, the
     * row at position is clicked, and the picker must finish.
     */
    private static void pick(TeluguOnlineTranslatorActivity activity, int header, int position) {
        activity.findViewById(header).performClick();
        Intent pick;
        do {
            pick = shadowOf(activity).getNextStartedActivity();
        } while (!LanguageSelectActivity.class.getName().equals(pick.getComponent().getClassName()));
        LanguageSelectActivity picker = Robolectric.buildActivity(LanguageSelectActivity.class, pick).setup().get();
        ((ListView) picker.findViewById(R.id.favlist)).performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickedLanguagesChangeHeadersAndNextRequest() throws Exception {
        ActivityController<TeluguOnlineTranslatorActivity> controller = open(null);
        TeluguOnlineTranslatorActivity activity = controller.get();
        // Row 1 for the source header and row 0 for the target header; the test then expects
        // Telugu to English.
        pick(activity, R.id.english_header_Txt, 1);
        pick(activity, R.id.bangla_header_txt, 0);
        // Pausing and resuming makes the screen rebuild its headers and request languages from the
        // choice just made.
        controller.pause().resume();
        assertEquals("Telugu", ((TextView) activity.findViewById(R.id.english_header_Txt)).getText().toString());
        assertEquals("English", ((TextView) activity.findViewById(R.id.bangla_header_txt)).getText().toString());
        // Telugu input must now come back as English text.
        typeAndTap(activity, "నీరు పుస్తకం");
        assertEquals("water book", output(activity, "water book"));
    }
}
