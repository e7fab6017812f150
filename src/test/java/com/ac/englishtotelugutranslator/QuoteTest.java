/*
 * Robolectric tests of the random-quote screen. The shown quote must be a line of random.txt
 * wrapped in double quotes, the next button must change it, the share button must send it, and
 * back must finish the screen. Sharing as an image first asks for storage permission; once that is
 * granted, it offers a PNG through a FileProvider content URI, and a failed save shows a toast.
 * shareImage() clicks the image share and advances the main looper by 100 ms, so work posted with
 * a short delay runs before the checks.
 */
package com.ac.englishtotelugutranslator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.ui.RandomQuoteActivity;
import com.ac.englishtotelugutranslator.utils.AssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

    private static RandomQuoteActivity start() {
        return Robolectric.buildActivity(RandomQuoteActivity.class).setup().get();
    }

    private static void shareImage(RandomQuoteActivity a) {
        a.findViewById(R.id.tv_love).performClick();
        // idleFor moves the looper clock forward, running tasks delayed by up to 100 ms, not only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void quoteNextShareTextAndBack() {
        RandomQuoteActivity a = start();
        TextView quote = a.findViewById(R.id.txtQuote);
        String first = quote.getText().toString();
        assertTrue(first.startsWith("\"") && first.endsWith("\""));
        String lines = AssetReader.readAsset(a, "random.txt");
        // The wrapping quote characters are stripped and the remainder must equal one whole line
        // of the asset.
        assertTrue(Arrays.asList(lines.split("\n")).contains(first.substring(1, first.length() - 1)));
        // The next quote is picked at random and may repeat, so up to 50 clicks are tried until
        // the text changes.
        for (int i = 0; i < 50 && quote.getText().toString().equals(first); i++) {
            a.findViewById(R.id.iv_quotes_img).performClick();
        }
        assertNotEquals(first, quote.getText().toString());

        a.findViewById(R.id.iv_bg_img).performClick();
        // The text share goes through a chooser; the wrapped send intent's text must end with the
        // quote now shown.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(quote.getText().toString()));

        a.findViewById(R.id.iv_back_random).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareImageAsksPermissionThenOffersPng() {
        RandomQuoteActivity a = start();
        shareImage(a);
        // Without the permission, the first attempt only requests it and shares nothing.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        // Granting through the application shadow lets the second attempt go on to save and share.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shareImage(a);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(a.getPackageName() + ".fileprovider", uri.getAuthority());
        // Without this flag the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failedSaveSaysSomeIssue() throws Exception {
        RandomQuoteActivity a = start();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A plain file where the images folder should be makes the save fail.
        new File(a.getFilesDir(), "images").createNewFile();
        shareImage(a);
        assertEquals("Some Issue", ShadowToast.getTextOfLatestToast());
    }
}
