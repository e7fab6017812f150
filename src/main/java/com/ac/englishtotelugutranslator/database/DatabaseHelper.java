/*
 * Adds phrase reading and favourite saving to WordDatabase, through the same lazily opened
 * connection from getDb. getPharsesItems returns every phrase in id order; updateItem writes only
 * the fav column of one word row.
 */
package com.ac.englishtotelugutranslator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.model.PharsesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on the same copied database as WordDatabase.
 */
public class DatabaseHelper extends WordDatabase {

    public DatabaseHelper(Context context) {
        super(context);
    }

    public List<PharsesItem> getPharsesItems() {
        Cursor c = getDb().query("phrases", new String[]{"english", "telugu"}, null, null, null, null, "id");
        List<PharsesItem> list = new ArrayList<PharsesItem>();
        while (c.moveToNext()) {
            list.add(new PharsesItem(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    /**
     * Stores the item's favourite flag on the word with the item's id.
     */
    public void updateItem(ListItem item) {
        ContentValues values = new ContentValues();
        values.put("fav", item.Fav);
        // Matches on WordId; if no row has that id, nothing changes and no error is raised.
        getDb().update("words", values, "id = ?", new String[]{item.WordId});
    }
}
