package com.ac.englishtotelugutranslator;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.ui.PharsesListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    // PharsesListActivity names its layout, views and menu by number only.
    @Test
    public void numericIdsMeetTheNamedResources() throws Exception {
        new WordDatabase(RuntimeEnvironment.getApplication()).createDatabase();
        PharsesListActivity activity = Robolectric.buildActivity(PharsesListActivity.class).setup().get();

        assertEquals("Pharses Category", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(((ListView) activity.findViewById(R.id.favlist)).getAdapter().getCount() > 0);
        assertNotNull(activity.findViewById(R.id.bannerAds));

        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(4, menu.size());
        shadowOf(activity).clickMenuItem(R.id.rateUs);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
    }
}
