/*
 * Robolectric tests of the word-list screens reached from the home grid: favourites, idiom groups
 * and their idioms, phrases, searchable sentences, spelling words and conversation lines. setUp
 * points the ad client at a loopback address and creates the word database before each test, so
 * every screen finds its data. start() builds an activity and drains the main looper, list()
 * returns a ListView's adapter, and next() finds the next started activity of a given class.
 * Counts and texts asserted here come from the bundled database.
 */
package com.ac.englishtotelugutranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.customads.AdsApiClient;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.model.IdiomsDetailItem;
import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.model.PharsesItem;
import com.ac.englishtotelugutranslator.model.SentenseItem;
import com.ac.englishtotelugutranslator.ui.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordsScreensTest {

    @Before
    public void setUp() throws Exception {
        AdsApiClient.BASE_URL = "http://127.0.0.1:9/";
        // Created in every test, so screens reading the database find their tables.
        new WordDatabase(RuntimeEnvironment.getApplication()).createDatabase();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Work posted during setup runs before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ListAdapter list(Activity activity, int id) {
        return ((ListView) activity.findViewById(id)).getAdapter();
    }

    // The next started activity of the given type, skipping any ad screens started between.
    static Intent next(Activity from, Class<?> type) {
        Intent intent;
        // Each intent passed over is consumed and lost, so a later call only sees intents started
        // after the match.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        // Reached when the queue runs dry before a matching intent appears.
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    @Test
    public void mainScreenOpensEachList() {
        Activity main = start(TeluguMainActivity_New.class, null);
        int[] cards = {R.id.fav_layout, R.id.idioms_layout, R.id.prepositions_layout,
                R.id.sentences_layout, R.id.learn_spelling, R.id.learn_conversation_layout};
        Class<?>[] screens = {FavouritListActivity.class, IdiomsListActivity.class,
                PharsesListActivity.class, PharsesActivity.class, LearnSpellActivity.class,
                ConversationActivity.class};
        // cards and screens are parallel arrays: the card at index i must start the screen at
        // index i.
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            next(main, screens[i]);
        }
    }

    @Test
    public void favouritesShowAWordAfterItsFlagIsSet() {
        Intent word = new Intent().putExtra("word", new ListItem("Tree", "చెట్టు", "7", "0"));
        Activity detail = start(TeluguDetailActivity.class, word);
        // Checking the favourite box on the detail screen sets the word's flag in the database, so
        // the favourites screen built next lists it.
        detail.findViewById(R.id.fav_img).performClick();

        ListAdapter favourites = list(start(FavouritListActivity.class, null), R.id.favlist);
        assertEquals(1, favourites.getCount());
        assertEquals("Tree", ((ListItem) favourites.getItem(0)).EnglishWord);
    }

    @Test
    public void idiomGroupOpensItsIdioms() {
        IdiomsListActivity groups = start(IdiomsListActivity.class, null);
        ListView list = (ListView) groups.findViewById(R.id.idiomslist);
        // There are three idiom groups. The adapter's getView builds a fresh row for the second
        // group and the row itself is clicked, because the detail screen is opened from that row
        // view.
        assertEquals(3, list.getCount());
        list.getAdapter().getView(1, null, list).performClick();
        Intent intent = next(groups, IdiomsDetailActivity.class);
        // The second group is passed on with id "2" and its title as extras.
        assertEquals("2", intent.getStringExtra("groupid"));
        assertEquals("Weather Idioms", intent.getStringExtra("title"));

        Activity detail = start(IdiomsDetailActivity.class, intent);
        ListView idioms = (ListView) detail.findViewById(R.id.favlist);
        assertEquals(3, idioms.getCount());
        assertEquals("Under the weather", ((IdiomsDetailItem) idioms.getItemAtPosition(0)).Idiom);
        View row = idioms.getAdapter().getView(0, null, idioms);
        // Each idiom row shows the title of its group.
        assertEquals("Weather Idioms", ((TextView) row.findViewById(R.id.row_group)).getText().toString());
    }

    @Test
    public void phrasesAreListed() {
        // Its title and banner container come from the shared favourites layout.
        PharsesListActivity activity = start(PharsesListActivity.class, null);
        assertEquals("Pharses Category", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(activity.findViewById(R.id.bannerAds));
        ListAdapter phrases = list(activity, R.id.favlist);
        // Nine phrase rows; the second row's Telugu text is checked by position.
        assertEquals(9, phrases.getCount());
        assertEquals("ధన్యవాదాలు", ((PharsesItem) phrases.getItem(1)).TeluguText);
    }

    @Test
    public void sentenceSearchNarrowsAndClearingRestores() {
        PharsesActivity activity = start(PharsesActivity.class, null);
        EditText search = (EditText) activity.findViewById(R.id.inputSearch);
        // The adapter is read again after each text change, because filtering may replace it. Ten
        // sentences narrow to one for "book", and clearing the field brings back all ten.
        assertEquals(10, list(activity, R.id.sentenceList).getCount());
        search.setText("book");
        ListAdapter found = list(activity, R.id.sentenceList);
        assertEquals(1, found.getCount());
        assertEquals("She is reading a book.", ((SentenseItem) found.getItem(0)).EnglishText);
        search.setText("");
        assertEquals(10, list(activity, R.id.sentenceList).getCount());

        // The back button finishes the screen.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void learnSpellingListsWordsAndOpensDetail() {
        LearnSpellActivity activity = start(LearnSpellActivity.class, null);
        ListView words = (ListView) activity.findViewById(R.id.favlist);
        assertEquals(16, words.getCount());
        // Clicking the first spelling word opens the detail screen with that word as a ListItem
        // extra.
        words.performItemClick(null, 0, 0);
        ListItem word = (ListItem) next(activity, TeluguDetailActivity.class).getSerializableExtra("word");
        assertEquals("Beautiful", word.EnglishWord);
        assertEquals("అందమైన", word.TeluguWord);
    }

    @Test
    public void conversationListsDialogueLines() {
        ConversationActivity activity = start(ConversationActivity.class, null);
        ListAdapter lines = list(activity, R.id.favlist);
        assertEquals(10, lines.getCount());
        // Lines keep their speaker prefix, such as "A: ".
        assertEquals("A: Hello, how are you?", ((SentenseItem) lines.getItem(0)).EnglishText);

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
