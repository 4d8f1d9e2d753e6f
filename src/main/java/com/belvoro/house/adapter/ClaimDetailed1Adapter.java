/*
 * Shows a list of image paths, one image per item, each loaded by Glide from the server base plus
 * the path. Items are recycled through a ClaimDetailed1ViewHolder stored in the view tag.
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
import com.belvoro.house.activity.ClaimDetailed1;

import java.util.List;

public class ClaimDetailed1Adapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    /**
     * The ClaimDetailed1 screen serves as the context for inflating and loading.
     */
    public ClaimDetailed1Adapter(ClaimDetailed1 claimDetailed1, List<String> listimg) {
        this.context = claimDetailed1;
        this.list = listimg;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ClaimDetailed1ViewHolder holder;
        if (view == null) {
            holder = new ClaimDetailed1ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_claimdetailedimg, null);
            holder.hezhao = (ImageView) view.findViewById(R.id.hezhao);
            view.setTag(holder);
        } else {
            holder = (ClaimDetailed1ViewHolder) view.getTag();
        }
        // Loaded on every call, so a recycled item switches to the image of its new position.
        Glide.with(context).load("https://203.0.113.1:8091/doghouse" + list.get(position)).into(holder.hezhao);
        return view;
    }
}
