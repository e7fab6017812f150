package com.ac.englishtotelugutranslator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.model.PharsesItem;

import java.util.List;

public class PharsesAdapter extends BaseAdapter {
    List<PharsesItem> items;
    Context context;

    public PharsesAdapter(List<PharsesItem> items, Context context) {
        this.items = items;
        this.context = context;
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
        PharsesItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.row_english)).setText(item.EnglishText);
        ((TextView) convertView.findViewById(R.id.row_telugu)).setText(item.TeluguText);
        return convertView;
    }
}
