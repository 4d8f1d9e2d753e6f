/*
 * Lists UnClaimFragmentList entries, each row showing one image, an address, a description and a
 * formatted time. Rows are recycled through a ClaimViewHolder kept in the view tag, and every
 * field is rebound on each call.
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

public class ClaimAdapter extends BaseAdapter {
    private Context context;
    private List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> list;

    /**
     * The Activity is the context used both for inflating rows and for Glide.
     */
    public ClaimAdapter(Activity activity, List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> list) {
        this.context = activity;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ClaimViewHolder holder;
        if (view == null) {
            holder = new ClaimViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_claim, null);
            holder.rllbimg = (ImageView) view.findViewById(R.id.rllbimg);//领取列表图
            holder.rllbdz = (TextView) view.findViewById(R.id.rllbdz);//领取列表定位
            holder.rllbms = (TextView) view.findViewById(R.id.rllbms);//领取列表描述
            holder.rllbsj = (TextView) view.findViewById(R.id.rllbsj);//领取列表时间
            view.setTag(holder);
        } else {
            holder = (ClaimViewHolder) view.getTag();
        }
        list.get(position).getBhzfabImgs();
        // The image field is a comma-separated string of paths; the text "null" is taken as an
        // entry without images, and that entry gets a fixed remote picture instead.
        if (list.get(position).getBhzfabImgs().equals("null")) {
            Glide.with(context).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573700927080&di=2671484cd36fea6ee5530636dbd88883&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fb7b5b489ab8adb866af91fee3019886c5389ff9d67ab-hH0Mm2_fw658").into(holder.rllbimg);
        } else {
            // Spaces are stripped before splitting and only the first path is shown, e.g. "
            // /a.jpg, /b.jpg" becomes ["/a.jpg", "/b.jpg"], and the server base plus "/a.jpg" is
            // loaded.
            List<String> strList = Arrays.asList(list.get(position).getBhzfabImgs().replace(" ", "").split(","));
            Glide.with(context).load("https://203.0.113.1:8091/doghouse" + strList.get(0)).into(holder.rllbimg);
        }

        holder.rllbdz.setText(list.get(position).getBhzfabAddress());//位置
        holder.rllbms.setText(list.get(position).getBhzfabContext());//描述
        // DateUtil formats the time as year.month.day hour:minute:second.
        String s = DateUtil.getDateToString(list.get(position).getBhzfabTime(), "yyyy.MM.dd HH:mm:ss");
        holder.rllbsj.setText(s);
        return view;
    }
}
