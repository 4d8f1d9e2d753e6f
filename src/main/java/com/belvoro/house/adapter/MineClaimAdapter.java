/*
 * Feeds a ListView with rows built from UnClaimFragmentList beans on the item_claim layout. A new
 * row is inflated and tagged with a MineClaimViewHolder of four views, and recycled rows reuse
 * that holder. Each call sets the first image, address, description and formatted time from the
 * bean at that position. The caller's list is read directly on every call.
 */
package com.belvoro.house.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.bean.UnClaimFragmentBean;
import com.belvoro.house.utils.DateUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 认领列表
 */
public class MineClaimAdapter extends BaseAdapter {

    private Context context;
    private List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> list;

    /**
     * Accepts any Activity as the context and keeps the caller's list without copying it.
     */
    public MineClaimAdapter(Activity activity, List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> list) {
        this.context = activity;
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
        // The id is simply the position, so it is not tied to the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineClaimViewHolder mineClaimViewHolder = null;
        View view = convertView;
        // Inflation and lookups run only when no recycled row is offered.
        if (view == null) {
            mineClaimViewHolder = new MineClaimViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_claim, null);
            mineClaimViewHolder.rllbimg = (ImageView) view.findViewById(R.id.rllbimg);
            mineClaimViewHolder.rllbdz = (TextView) view.findViewById(R.id.rllbdz);
            mineClaimViewHolder.rllbms = (TextView) view.findViewById(R.id.rllbms);
            mineClaimViewHolder.rllbsj = (TextView) view.findViewById(R.id.rllbsj);
            view.setTag(mineClaimViewHolder);
        } else {
            mineClaimViewHolder = (MineClaimViewHolder) view.getTag();
        }
        // Spaces are dropped and the string is split on commas, and only the first path is shown.
        // For example, "/m.jpg, /n.jpg" loads the server prefix plus "/m.jpg". An empty string
        // leaves [""] and loads the prefix alone. A null string is not handled.
        List<String> strings = Arrays.asList(list.get(position).getBhzfabImgs().replace(" ", "").split(","));
        Glide.with(context).load("https://203.0.113.1:8091/doghouse" + strings.get(0)).into(mineClaimViewHolder.rllbimg);
        mineClaimViewHolder.rllbdz.setText(list.get(position).getBhzfabAddress());
        mineClaimViewHolder.rllbms.setText(list.get(position).getBhzfabContext());
        // Formats the bean's time with DateUtil in the year.month.day hour:minute:second pattern.
        String dateToString = DateUtil.getDateToString(list.get(position).getBhzfabTime(), "yyyy.MM.dd HH:mm:ss");
        mineClaimViewHolder.rllbsj.setText(dateToString);
        return view;
    }
}
