/*
 * Shows SentenseItem entries in word_row rows, English above Telugu; it lives in the adapters
 * package but reuses WordRowAdapter from adapter for inflation and recycling.
 */
package com.ac.englishtotelugutranslator.adapters;

import android.content.Context;

import com.ac.englishtotelugutranslator.adapter.WordRowAdapter;
import com.ac.englishtotelugutranslator.model.SentenseItem;

import java.util.List;

public class SentenceListAdapter extends WordRowAdapter<SentenseItem> {

    public SentenceListAdapter(List<SentenseItem> items, Context context) {
        super(items, context);
    }

    @Override
    protected String english(SentenseItem item) {
        return item.EnglishText;
    }

    @Override
    protected String telugu(SentenseItem item) {
        return item.TeluguText;
    }
}
