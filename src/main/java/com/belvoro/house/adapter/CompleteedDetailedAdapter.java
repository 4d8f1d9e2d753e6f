/*
 * Shows server images, one per row, for the CompleteedDetailed screen. Each list string is a path
 * that getView appends to a fixed server base before passing it to Glide. Rows reuse a
 * CompleteedDetailedViewHolder kept in the view tag.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.activity.CompleteedDetailed;

import java.util.List;

public class CompleteedDetailedAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    /**
     * The screen itself serves as the context for inflation and for Glide.
     */
    public CompleteedDetailedAdapter(CompleteedDetailed completeedDetailed, List<String> list) {
        this.context = completeedDetailed;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompleteedDetailedViewHolder holder;
        if (convertView == null) {
            holder = new CompleteedDetailedViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_claimdetailedimg, null);
            holder.hezhao = convertView.findViewById(R.id.hezhao);
            convertView.setTag(holder);
        } else {
            holder = (CompleteedDetailedViewHolder) convertView.getTag();
        }

        // The path is joined straight after a base that does not end in a slash, so each entry
        // needs its own leading "/", as in "/img/a.jpg".
        Glide.with(context)
                .load("https://203.0.113.10:8091/house" + list.get(position))
                .into(holder.hezhao);
        return convertView;
    }
}
