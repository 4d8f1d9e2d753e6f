/*
 * Shows a list of server image paths, one ImageView per row, each loaded by Glide from a fixed
 * base URL joined with the path.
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

import java.util.List;

/**
 * 管理中心我的认领详情
 */
public class MineManagementClaimDetailedAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    private List<String> list;

    public MineManagementClaimDetailedAdapter(Context context, List<String> contentImgs) {
        this.context = context;
        this.list = contentImgs;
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
        ManagementClaimDetailedViewHolder holder;
        // A recycled row carries its holder as the tag, so the view lookup happens only on first
        // inflation.
        View view = convertView;
        if (view == null) {
            holder = new ManagementClaimDetailedViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_claimdetailedimg, null);
            holder.hezhao = (ImageView) view.findViewById(R.id.hezhao);
            view.setTag(holder);
        } else {
            holder = (ManagementClaimDetailedViewHolder) view.getTag();
        }
        // No separator is added, so a path "/a.jpg" loads the base URL plus "/a.jpg". Paths must
        // carry their own leading slash.
        Glide.with(context).load("https://203.0.113.1:8091/doghouse" + list.get(position)).into(holder.hezhao);
        return view;
    }
}
