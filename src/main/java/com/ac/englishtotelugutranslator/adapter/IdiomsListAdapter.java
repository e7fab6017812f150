/*
 * Lists idiom groups by title in word_row rows and turns each row into a link to
 * IdiomsDetailActivity, passing the group's id under "groupid" and its title under "title".
 */
package com.ac.englishtotelugutranslator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ac.englishtotelugutranslator.model.IdiomsItem;
import com.ac.englishtotelugutranslator.ui.IdiomsDetailActivity;

import java.util.List;

/**
 * One idiom group a row; tapping a row opens that group's idioms. The context must be an
 * activity, since it starts the detail screen.
 */
public class IdiomsListAdapter extends WordRowAdapter<IdiomsItem> {

    public IdiomsListAdapter(List<IdiomsItem> items, Context context) {
        super(items, context);
    }

    @Override
    protected String english(IdiomsItem item) {
        return item.Title;
    }

    @Override
    protected String telugu(IdiomsItem item) {
        // Groups have no translation, so the Telugu line is left blank.
        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IdiomsItem item = items.get(position);
        View row = super.getView(position, convertView, parent);
        // The listener is set again on every call, so a recycled row always opens the group now at
        // its position; item is final so the anonymous class can capture it.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, IdiomsDetailActivity.class)
                        .putExtra("groupid", item.GroupId)
                        .putExtra("title", item.Title));
            }
        });
        return row;
    }
}
