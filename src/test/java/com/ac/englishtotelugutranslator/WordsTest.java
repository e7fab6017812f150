package com.ac.englishtotelugutranslator;

import static org.junit.Assert.assertEquals;

import com.ac.englishtotelugutranslator.database.DatabaseHelper;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.model.SentenseItem;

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

    static List<String> words(List<ListItem> items) {
        List<String> out = new ArrayList<String>();
        for (ListItem item : items) {
            out.add(item.EnglishWord + "=" + item.HindiWord);
        }
        return out;
    }

    @Test
    public void searchMatchesWhatWasTyped() {
        assertEquals("[Moon=చంద్రుడు, Mother=అమ్మ,తల్లి]", words(db.searchWords("mo")).toString());
        // Words match from the start, sentences anywhere; quotes are plain text.
        assertEquals(0, db.searchWords("oon").size());
        assertEquals(0, db.searchWords("it's").size());
        List<SentenseItem> found = db.searchSentences("rain");
        assertEquals(1, found.size());
        assertEquals("It is raining today.", found.get(0).EnglishText);
        assertEquals("ఈ రోజు వర్షం పడుతోంది.", found.get(0).TeluguText);
        assertEquals(0, db.searchSentences("d'oh").size());
    }

    @Test
    public void favouriteFlagIsSetAndCleared() {
        assertEquals(0, db.getFavourites().size());
        db.updateItem(new ListItem("Book", "పుస్తకం", "2", "1"));
        assertEquals("[Book=పుస్తకం]", words(db.getFavourites()).toString());
        assertEquals("1", db.searchWords("Book").get(0).Fav);
        db.updateItem(new ListItem("Book", "పుస్తకం", "2", "0"));
        assertEquals(0, db.getFavourites().size());
    }

    @Test
    public void insertedPairShowsAmongFavourites() {
        // As the translator saves a pair: its time as id, flag "1".
        db.insert(new ListItem("Good night", "శుభ రాత్రి", "1700000000000", "1"));
        assertEquals("[Good night=శుభ రాత్రి]", words(db.getFavourites()).toString());
        assertEquals("1700000000000", db.getFavourites().get(0).WordId);
    }
}
