/*
 * Shows a vertical list of images, one per string in the list, by appending each string to a fixed
 * server base path and loading the result with Glide into the row's ImageView.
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
import com.belvoro.house.activity.ShopDetailed;

import java.util.List;

public class SPXQListAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    /**
     * Takes only a ShopDetailed activity, which serves as the context both for inflating rows and
     * for Glide; the list is kept by reference.
     */
    public SPXQListAdapter(ShopDetailed mLoginActivity, List<String> list1) {
        context = mLoginActivity;
        list = list1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        SQXQViewHolder holder = null;
        if (convertView == null) {
            holder = new SQXQViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spxq, null);
            holder.spxqtu = (ImageView) convertView.findViewById(R.id.spxqtu);
            convertView.setTag(holder);
        } else {
            holder = (SQXQViewHolder) convertView.getTag();
        }
        // The load runs on every call, recycled rows included, so a reused ImageView is pointed at
        // this position's image; R.mipmap.zwt shows until that image arrives.
        Glide.with(context).load("https://203.0.113.10:8091/doghouse" + list.get(position)).placeholder(R.mipmap.zwt).into(holder.spxqtu);
        return convertView;
    }

    class SQXQViewHolder {
        public ImageView spxqtu;
    }
}
