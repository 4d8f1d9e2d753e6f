/*
 * Shows a list of image paths, one ImageView per row. Each new row inflates item_claimdetailedimg
 * and keeps its ImageView in a ManagementClaimDetailedViewHolder stored as the tag. Glide then
 * loads the fixed server prefix plus the path at that position. The path list is the caller's own
 * and is read on every count, item and view call.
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
import com.belvoro.house.activity.ManagementClaimDetailed;

import java.util.List;

/**
 * 管理中心我的认领详情
 */
public class ManagementClaimDetailedAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    /**
     * Stores the caller's list without copying it.
     */
    public ManagementClaimDetailedAdapter(ManagementClaimDetailed mcd, List<String> contentImgs) {
        this.context = mcd;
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
        // Ids are plain positions and carry no meaning of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManagementClaimDetailedViewHolder managementClaimDetailedViewHolder = null;
        View view = convertView;
        // Inflation and view lookup happen only for a new row; recycled rows reuse the holder from
        // their tag.
        if (view == null) {
            managementClaimDetailedViewHolder = new ManagementClaimDetailedViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_claimdetailedimg, null);
            managementClaimDetailedViewHolder.hezhao = (ImageView) view.findViewById(R.id.hezhao);
            view.setTag(managementClaimDetailedViewHolder);
        } else {
            managementClaimDetailedViewHolder = (ManagementClaimDetailedViewHolder) view.getTag();
        }
        // The entry is appended exactly as stored, with no trimming or comma splitting, so each
        // entry is expected to hold a single path.
        Glide.with(context).load("https://203.0.113.1:8091/doghouse" + list.get(position)).into(managementClaimDetailedViewHolder.hezhao);
        return view;
    }
}
