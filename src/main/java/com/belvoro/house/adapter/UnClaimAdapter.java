/*
 * Fills item_claim rows for a list of entries in an AdapterView, with UnClaimViewHolder cached on
 * each row's tag so views are looked up only when a row is first inflated. For each position it
 * loads one image, then sets the address text, the content text and a formatted time. The image
 * field holds comma-separated paths. Only the first path is shown, joined to a fixed server
 * prefix, and the literal text null selects a fixed external image instead.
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

public class UnClaimAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; changes made to it by the caller appear once the view is notified.
     */
    private List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> list;

    public UnClaimAdapter(Activity conetxt, List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> list) {
        this.context = conetxt;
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
        UnClaimViewHolder viewHolder;
        if (convertView == null) {

            viewHolder = new UnClaimViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_claim, null);

            viewHolder.rllbimg = (ImageView) convertView.findViewById(R.id.rllbimg);
            viewHolder.rllbdz = (TextView) convertView.findViewById(R.id.rllbdz);
            viewHolder.rllbms = (TextView) convertView.findViewById(R.id.rllbms);
            viewHolder.rllbsj = (TextView) convertView.findViewById(R.id.rllbsj);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UnClaimViewHolder) convertView.getTag();
        }
        list.get(position).getBhzfabImgs();

        // Compares against the four-letter text null, not a null reference.
        if (list.get(position).getBhzfabImgs().equals("null")) {
            Glide.with(context)
                    .load("https://timgsa.baidu" +
                            ".com/timg?image&quality=80&size=b9999_10000&sec=1573700927080&di=2671484cd36fea6ee5530636dbd88883&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fb7b5b489ab8adb866af91fee3019886c5389ff9d67ab-hH0Mm2_fw658")
                    .into(viewHolder.rllbimg);
        } else {
            // Spaces are stripped before splitting, so " /a.jpg, /b.jpg" becomes ["/a.jpg",
            // "/b.jpg"] and only /a.jpg is loaded with the prefix.
            String[] strings = list.get(position).getBhzfabImgs().replace(" ", "").split(",");

            List<String> strings1 = Arrays.asList(strings);
            Glide.with(context)
                    .load("https://203.0.113.10:8091/doghouse" + strings1.get(0))
                    .into(viewHolder.rllbimg);
        }
        viewHolder.rllbdz.setText(list.get(position).getBhzfabAddress());
        viewHolder.rllbms.setText(list.get(position).getBhzfabContext());
        // The two literal halves join into the pattern yyyy.MM.dd HH:mm:ss passed to DateUtil.
        String dateToString = DateUtil.getDateToString(list.get(position).getBhzfabTime(), "yyyy.MM" +
                ".dd HH:mm:ss");
        viewHolder.rllbsj.setText(dateToString);

        return convertView;
    }


}
