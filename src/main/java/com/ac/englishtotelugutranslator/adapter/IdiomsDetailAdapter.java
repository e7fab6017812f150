package com.ac.englishtotelugutranslator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.model.IdiomsDetailItem;

import java.util.List;

public class IdiomsDetailAdapter extends BaseAdapter {
    List<IdiomsDetailItem> items;
    Context context;
    String groupTitle;

    public IdiomsDetailAdapter(List<IdiomsDetailItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.word_row, parent, false);
        }
        IdiomsDetailItem item = items.get(position);
        TextView group = (TextView) convertView.findViewById(R.id.row_group);
        group.setText(groupTitle);
        group.setVisibility(View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.row_english)).setText(item.Idiom);
        ((TextView) convertView.findViewById(R.id.row_telugu)).setText(item.Meaning);
        return convertView;
    }
}
