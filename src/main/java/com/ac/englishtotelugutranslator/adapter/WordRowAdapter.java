/*
 * Base for the app's list adapters: it keeps the item list and a context, and fills one word_row
 * per item by asking the subclass for the English and Telugu text. Subclasses override only
 * english and telugu, or wrap getView to add to the row it returns.
 */
package com.ac.englishtotelugutranslator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.R;

import java.util.List;

/**
 * The list adapters' common part: one item a row of word_row, its English text above its Telugu
 * one.
 */
public abstract class WordRowAdapter<T> extends BaseAdapter {
    /**
     * Kept as given, not copied, so changes to the caller's list show only after
     * notifyDataSetChanged.
     */
    List<T> items;
    Context context;

    protected WordRowAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    protected abstract String english(T item);

    protected abstract String telugu(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in for an id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available to reuse; otherwise the old row is reused
        // and both texts are overwritten, so no stale text stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.word_row, parent, false);
        }
        T item = items.get(position);
        ((TextView) convertView.findViewById(R.id.row_english)).setText(english(item));
        ((TextView) convertView.findViewById(R.id.row_telugu)).setText(telugu(item));
        return convertView;
    }
}
