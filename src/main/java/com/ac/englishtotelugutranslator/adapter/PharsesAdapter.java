/*
 * Shows phrases in word_row rows, with each PharsesItem's English text above its Telugu text; the
 * row work is done by WordRowAdapter.
 */
package com.ac.englishtotelugutranslator.adapter;

import android.content.Context;

import com.ac.englishtotelugutranslator.model.PharsesItem;

import java.util.List;

public class PharsesAdapter extends WordRowAdapter<PharsesItem> {

    public PharsesAdapter(List<PharsesItem> items, Context context) {
        super(items, context);
    }

    @Override
    protected String english(PharsesItem item) {
        return item.EnglishText;
    }

    @Override
    protected String telugu(PharsesItem item) {
        return item.TeluguText;
    }
}
