/*
 * Lists the idioms of one group, each idiom above its meaning, with the group's title in every
 * row's row_group label. The title is held once per adapter rather than per item, so setGroupTitle
 * should be called before the list first draws.
 */
package com.ac.englishtotelugutranslator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.model.IdiomsDetailItem;

import java.util.List;

public class IdiomsDetailAdapter extends WordRowAdapter<IdiomsDetailItem> {
    /**
     * Shown in every row; until setGroupTitle is called it is null, and the label gets null text.
     */
    String groupTitle;

    public IdiomsDetailAdapter(List<IdiomsDetailItem> items, Context context) {
        super(items, context);
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    @Override
    protected String english(IdiomsDetailItem item) {
        return item.Idiom;
    }

    @Override
    protected String telugu(IdiomsDetailItem item) {
        return item.Meaning;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class fills or recycles the row first; only the group label is added here.
        View row = super.getView(position, convertView, parent);
        TextView group = row.findViewById(R.id.row_group);
        group.setText(groupTitle);
        group.setVisibility(View.VISIBLE);
        return row;
    }
}
