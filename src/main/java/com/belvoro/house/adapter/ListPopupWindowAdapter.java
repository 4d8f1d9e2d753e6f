/*
 * Shows a list of strings, one per row inflated from item_lishi, and reuses recycled rows through
 * a ListPopViewHolder kept in the view tag. The list reference is kept as passed, so changes to it
 * appear after notifyDataSetChanged.
 */
package com.belvoro.house.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvoro.house.R;

import java.util.List;

public class ListPopupWindowAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public ListPopupWindowAdapter(Activity context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListPopViewHolder holder;
        if (convertView == null) {
            holder = new ListPopViewHolder();
            // Inflated with no parent, so the XML root's layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lishi, null);
            holder.lishi = (TextView) convertView.findViewById(R.id.lishitext);
            convertView.setTag(holder);
        } else {
            holder = (ListPopViewHolder) convertView.getTag();
        }
        holder.lishi.setText(list.get(position));


        return convertView;
    }


}
