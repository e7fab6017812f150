/*
 * Checks DatabaseHelper's word and sentence search against the bundled database. Matching runs
 * from the start of a word, and quote characters in a query count as ordinary text. setUp creates
 * the database through WordDatabase before a DatabaseHelper is opened on it.
 */
package com.ac.englishtotelugutranslator;

import static org.junit.Assert.assertEquals;

import com.ac.englishtotelugutranslator.database.DatabaseHelper;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.model.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordsTest {

    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        new WordDatabase(RuntimeEnvironment.getApplication()).createDatabase();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Turns results into "English=Telugu" strings, so a whole result list, order included, can be
     * compared as one string.
     */
    static List<String> words(List<ListItem> items) {
        List<String> out = new ArrayList<String>();
        for (ListItem item : items) {
            out.add(item.EnglishWord + "=" + item.TeluguWord);
        }
        return out;
    }

    @Test
    public void searchMatchesWhatWasTyped() {
        // "mo" must match exactly Moon and Mother, in that order. A Telugu side may hold several
        // meanings separated by commas, as "అమ్మ,తల్లి" shows.
        assertEquals("[Moon=చంద్రుడు, Mother=అమ్మ,తల్లి]", words(db.searchWords("mo")).toString());
        // Words match from the start (the sentence screen's test holds "anywhere"); quotes are plain text.
        assertEquals(0, db.searchWords("oon").size());
        assertEquals(0, db.searchWords("it's").size());
        assertEquals(0, db.searchSentences("d'oh").size());
    }
}
