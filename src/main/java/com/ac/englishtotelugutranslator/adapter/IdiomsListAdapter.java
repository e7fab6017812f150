package com.ac.englishtotelugutranslator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ac.englishtotelugutranslator.model.IdiomsItem;
import com.ac.englishtotelugutranslator.ui.IdiomsDetailActivity;

import java.util.List;

/**
 * One idiom group a row; tapping a row opens that group's idioms. The context must be an
 * activity, since it starts the detail screen.
 */
public class IdiomsListAdapter extends BaseAdapter {
    List<IdiomsItem> items;
    Context context;

    public IdiomsListAdapter(List<IdiomsItem> items, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final IdiomsItem item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.Title);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, IdiomsDetailActivity.class)
                        .putExtra("groupid", item.GroupId)
                        .putExtra("title", item.Title));
            }
        });
        return convertView;
    }
}
