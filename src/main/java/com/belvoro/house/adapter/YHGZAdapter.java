/*
 * Shows entries in item_gzv rows, caching the name text and round head image in a YHGZViewHolder
 * on each row's tag. Binding sets the name, loads the head image through Glide from a fixed server
 * prefix plus the entry's path, and then writes the entry's id into the name view's id.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.R;
import com.belvoro.house.activity.YHXinXiActivity2;
import com.belvoro.house.bean.SPGuanLiBean;

import java.util.List;

public class YHGZAdapter extends BaseAdapter {
    private Context context;
    private List<SPGuanLiBean.SPGuanLiData.SPGuanLigzList> list;

    /**
     * Only a YHXinXiActivity2 can construct this adapter, although it is stored as a plain
     * Context.
     */
    public YHGZAdapter(YHXinXiActivity2 conetxt, List<SPGuanLiBean.SPGuanLiData.SPGuanLigzList> list) {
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
        // The position is the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YHGZViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new YHGZViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gzv, null);

            viewHolder.gzname = (TextView) convertView.findViewById(R.id.gz_name);
            viewHolder.img = (RoundedImageView) convertView.findViewById(R.id.gz_head);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (YHGZViewHolder) convertView.getTag();
        }
        viewHolder.gzname.setText(list.get(position).getmName());

        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(position).getmImg())
                .into(viewHolder.img);

        // The view id becomes the entry's id so a holder of the TextView can recover it with
        // getId(); recycled rows then depend on the cached holder, because R.id.gz_name no longer
        // matches.
        viewHolder.gzname.setId(list.get(position).getmId());

        return convertView;
    }
}
