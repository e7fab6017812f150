/*
 * Reads and writes the bundled words.db: a first-run copy from assets, then queries on the words,
 * idiom_groups, idioms, sentences and conversation tables. Each query goes through getDb, which
 * opens the copied file read-write on first use and keeps that handle in the instance, so
 * createDatabase must have run first or the open fails. Rows become plain model objects with every
 * column read as a string, and each cursor is closed before its list is returned.
 */
package com.ac.englishtotelugutranslator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ac.englishtotelugutranslator.model.IdiomsDetailItem;
import com.ac.englishtotelugutranslator.model.IdiomsItem;
import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.model.SentenseItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The word database that ships in assets (made from assets/words.sql). createDatabase copies it
 * into the app's database path on first run; every query opens that copy itself if needed.
 */
public class WordDatabase {
    /**
     * The same name is used for the asset and for the copy in the database directory.
     */
    private static final String DB_NAME = "words.db";

    Context context;
    /**
     * Null until the first query; one handle per instance, and it is never closed here.
     */
    SQLiteDatabase db;

    public WordDatabase(Context context) {
        this.context = context;
    }

    public void createDatabase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is never overwritten, so a newer asset reaches only installs that have
        // no copy yet.
        if (file.exists()) {
            return;
        }
        // The databases directory may not exist yet on a fresh install.
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
    }

    public void openDatabase() {
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    SQLiteDatabase getDb() {
        if (db == null) {
            openDatabase();
        }
        return db;
    }

    /**
     * All word queries go through here: columns come back in the order english, telugu, id, fav to
     * match ListItem's constructor, and a null where, args or limit means no filter or no cap.
     */
    private List<ListItem> words(String where, String[] args, String order, String limit) {
        Cursor c = getDb().query("words", new String[]{"english", "telugu", "id", "fav"},
                where, args, null, null, order, limit);
        List<ListItem> list = new ArrayList<ListItem>();
        while (c.moveToNext()) {
            list.add(new ListItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        }
        c.close();
        return list;
    }

    /**
     * Used for both the sentences and the conversation tables, which share english and telugu
     * columns; rows are always in id order.
     */
    private List<SentenseItem> sentences(String table, String where, String[] args) {
        Cursor c = getDb().query(table, new String[]{"english", "telugu"}, where, args, null, null, "id");
        List<SentenseItem> list = new ArrayList<SentenseItem>();
        while (c.moveToNext()) {
            list.add(new SentenseItem(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    public ListItem getRandomWord() {
        // Takes one row in random order; on an empty table get(0) throws
        // IndexOutOfBoundsException.
        return words(null, null, "RANDOM()", "1").get(0);
    }

    /**
     * Words whose English text starts with what was typed.
     */
    public List<ListItem> searchWords(String text) {
        // The typed text is bound and '%' is appended in SQL, so "ca" becomes LIKE 'ca%'; SQLite's
        // LIKE ignores ASCII case, and a % or _ the user types also acts as a wildcard.
        return words("english LIKE ? || '%'", new String[]{text}, "english", null);
    }

    public List<ListItem> getFavourites() {
        // fav is compared with the string "1", the same mark ListItem uses for a favourite.
        return words("fav = ?", new String[]{"1"}, "english", null);
    }

    public void insert(ListItem item) {
        ContentValues values = new ContentValues();
        values.put("english", item.EnglishWord);
        values.put("telugu", item.TeluguWord);
        values.put("id", item.WordId);
        values.put("fav", item.Fav);
        // If the row breaks a table constraint, insert returns -1 instead of throwing, and that
        // result is ignored.
        getDb().insert("words", null, values);
    }

    public List<IdiomsItem> getIdiomGroups() {
        Cursor c = getDb().query("idiom_groups", new String[]{"id", "title"}, null, null, null, null, "id");
        List<IdiomsItem> list = new ArrayList<IdiomsItem>();
        while (c.moveToNext()) {
            list.add(new IdiomsItem(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    public List<IdiomsDetailItem> getIdiomsByGroup(String groupId) {
        // Idioms come back in id order within the group; an unknown id gives an empty list.
        Cursor c = getDb().query("idioms", new String[]{"idiom", "meaning"}, "group_id = ?",
                new String[]{groupId}, null, null, "id");
        List<IdiomsDetailItem> list = new ArrayList<IdiomsDetailItem>();
        while (c.moveToNext()) {
            list.add(new IdiomsDetailItem(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    public List<SentenseItem> getAllSentences() {
        return sentences("sentences", null, null);
    }

    /**
     * Sentences whose English text contains what was typed.
     */
    public List<SentenseItem> searchSentences(String text) {
        // Wildcards on both sides match the text anywhere, so "go" finds "Let's go home"; an empty
        // string matches every sentence.
        return sentences("sentences", "english LIKE '%' || ? || '%'", new String[]{text});
    }

    /**
     * The lines of the English-Telugu dialogue, in order.
     */
    public List<SentenseItem> getConversation() {
        return sentences("conversation", null, null);
    }
}
