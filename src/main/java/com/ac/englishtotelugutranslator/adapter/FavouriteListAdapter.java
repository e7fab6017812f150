/*
 * Shows word items in word_row rows: WordRowAdapter handles inflation and recycling, and this
 * subclass supplies each ListItem's English word and its Telugu meaning.
 */
package com.ac.englishtotelugutranslator.adapter;

import android.content.Context;

import com.ac.englishtotelugutranslator.model.ListItem;

import java.util.List;

public class FavouriteListAdapter extends WordRowAdapter<ListItem> {

    public FavouriteListAdapter(List<ListItem> items, Context context) {
        super(items, context);
    }

    @Override
    protected String english(ListItem item) {
        return item.EnglishWord;
    }

    @Override
    protected String telugu(ListItem item) {
        return item.TeluguWord;
    }
}
