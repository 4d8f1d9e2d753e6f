/*
 * Builds rows exactly as MineClaimAdapter does, from the same UnClaimFragmentList beans and the
 * item_claim layout, but through its own MineUnClaimViewHolder. New rows are inflated and tagged
 * once, and recycled rows reuse their holder. Each call sets the first image, address, description
 * and formatted time from the bean at that position. The list is read directly and never copied.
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
 * 未认领列表
 */
public class MineUnClaimAdapter extends BaseAdapter {

    private Context context;
    private List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> list;

    /**
     * The activity serves as the context; the caller's list is stored as the same object.
     */
    public MineUnClaimAdapter(Activity activity, List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> list) {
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
        // Position stands in for the id, so ids move when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineUnClaimViewHolder mineUnClaimViewHolder = null;
        View view = convertView;
        // Only a null convertView triggers inflation and view lookup; otherwise the tagged holder
        // is reused.
        if (view == null) {
            mineUnClaimViewHolder = new MineUnClaimViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_claim, null);
            mineUnClaimViewHolder.rllbimg = (ImageView) view.findViewById(R.id.rllbimg);
            mineUnClaimViewHolder.rllbdz = (TextView) view.findViewById(R.id.rllbdz);
            mineUnClaimViewHolder.rllbms = (TextView) view.findViewById(R.id.rllbms);
            mineUnClaimViewHolder.rllbsj = (TextView) view.findViewById(R.id.rllbsj);
            view.setTag(mineUnClaimViewHolder);
        } else {
            mineUnClaimViewHolder = (MineUnClaimViewHolder) view.getTag();
        }
        // Strips spaces, splits on commas, and loads only the first piece. For example, " /q.jpg,
        // /r.jpg" becomes "/q.jpg". An empty string gives [""], so the bare server prefix is
        // requested.
        List<String> strings = Arrays.asList(list.get(position).getBhzfabImgs().replace(" ", "").split(","));
        Glide.with(context).load("https://203.0.113.1:8091/doghouse" + strings.get(0)).into(mineUnClaimViewHolder.rllbimg);
        mineUnClaimViewHolder.rllbdz.setText(list.get(position).getBhzfabAddress());
        mineUnClaimViewHolder.rllbms.setText(list.get(position).getBhzfabContext());
        // Time text comes from DateUtil with the year.month.day hour:minute:second pattern.
        String dateToString = DateUtil.getDateToString(list.get(position).getBhzfabTime(), "yyyy.MM.dd HH:mm:ss");
        mineUnClaimViewHolder.rllbsj.setText(dateToString);
        return view;
    }

}
