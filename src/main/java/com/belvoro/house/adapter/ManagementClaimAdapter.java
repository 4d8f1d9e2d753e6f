/*
 * Feeds a ListView with rows built from a list of ManagementClaimList beans. For each position,
 * getView inflates item_seekpet only when no recycled row is given, and caches its six child views
 * in a ManagementClaimViewHolder kept as the row's tag. It then fills the row from the bean at
 * that position: first image, description, address, formatted time and one of two status labels.
 * getCount, getItem and getView all read the same list directly on every call.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.activity.ManagementClaim;
import com.belvoro.house.bean.ManagementClaimBean;
import com.belvoro.house.utils.DateUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 管理中心我的认领
 */
public class ManagementClaimAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and as the context Glide loads images with.
     */
    private Context context;
    private List<ManagementClaimBean.ManagementClaimData.ManagementClaimList> list;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list appear once the
     * ListView asks for rows again.
     */
    public ManagementClaimAdapter(ManagementClaim managementClaim, List<ManagementClaimBean.ManagementClaimData.ManagementClaimList> list) {
        this.context = managementClaim;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManagementClaimViewHolder managementClaimViewHolder = null;
        View view = convertView;
        // Only a new row is inflated and searched with findViewById; a recycled convertView
        // already carries its holder in the tag.
        if (view == null) {
            managementClaimViewHolder = new ManagementClaimViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_seekpet, null);
            managementClaimViewHolder.xclbimg = (ImageView) view.findViewById(R.id.xclbimg);
            managementClaimViewHolder.xclbms = (TextView) view.findViewById(R.id.xclbms);
            managementClaimViewHolder.xclbdz = (TextView) view.findViewById(R.id.xclbdz);
            managementClaimViewHolder.xclbsj = (TextView) view.findViewById(R.id.xclbsj);
            managementClaimViewHolder.xclbstatus = (TextView) view.findViewById(R.id.xclbstatus);
            managementClaimViewHolder.xclbstatuss = (TextView) view.findViewById(R.id.xclbstatuss);
            view.setTag(managementClaimViewHolder);
        } else {
            managementClaimViewHolder = (ManagementClaimViewHolder) view.getTag();
        }
        // Spaces are stripped and the string is split on commas, and only the first piece is
        // shown. For example, " /a.jpg, /b.jpg" becomes ["/a.jpg", "/b.jpg"], and "/a.jpg" is
        // appended to the fixed server prefix. An empty string yields [""], so the bare prefix is
        // loaded. The image string must not be null.
        List<String> strings = Arrays.asList(list.get(position).getBhzfabImgs().replace(" ", "").split(","));
        Glide.with(context).load("https://203.0.113.1:8091/doghouse" + strings.get(0)).into(managementClaimViewHolder.xclbimg);
        managementClaimViewHolder.xclbms.setText(list.get(position).getBhzfabContext());
        managementClaimViewHolder.xclbdz.setText(list.get(position).getBhzfabAddress());
        String dateToString = DateUtil.getDateToString(list.get(position).getBhzfabTime(), "yyyy.MM.dd HH:mm:ss");
        managementClaimViewHolder.xclbsj.setText(dateToString);
        // Status 0 shows xclbstatuss and hides xclbstatus, and status 2 does the reverse. Any
        // other value touches neither, so a recycled row keeps the visibility it had for the row
        // it showed before.
        if (list.get(position).getBhzfabStatus() == 0) {
            managementClaimViewHolder.xclbstatus.setVisibility(view.GONE);
            managementClaimViewHolder.xclbstatuss.setVisibility(view.VISIBLE);
        } else if (list.get(position).getBhzfabStatus() == 2) {
            managementClaimViewHolder.xclbstatus.setVisibility(view.VISIBLE);
            managementClaimViewHolder.xclbstatuss.setVisibility(view.GONE);
        }
        return view;
    }
}
