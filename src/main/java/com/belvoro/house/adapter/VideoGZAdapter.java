/*
 * Shows entries as item_gzv rows, each with a name and a round head image that Glide loads from a
 * fixed server prefix plus the entry's image path. Views are cached in a holder on the row's tag
 * when the row is first inflated. After binding, the name view's id is replaced with the entry's
 * own id.
 */
package com.belvoro.house.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.R;
import com.belvoro.house.bean.VideoGZBean;

import java.util.List;

public class VideoGZAdapter extends BaseAdapter {

    private Context context;
    private List<VideoGZBean.VideoGZData.VideoGZList> list;

    public VideoGZAdapter(Activity conetxt, List<VideoGZBean.VideoGZData.VideoGZList> list) {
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
        GZVideoViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GZVideoViewHolder();
            // With a null root the row's own layout params are dropped and the list view supplies
            // defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gzv, null);

            viewHolder.gzname = (TextView) convertView.findViewById(R.id.gz_name);
            viewHolder.img = (RoundedImageView) convertView.findViewById(R.id.gz_head);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GZVideoViewHolder) convertView.getTag();
        }
        list.get(position).getmName();
        viewHolder.gzname.setText(list.get(position).getmName());

        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(position).getmImg())
                .into(viewHolder.img);

        // The entry's id becomes the view id, so code holding this TextView can read it back with
        // getId(). After this the view can no longer be found by R.id.gz_name, which is why
        // recycled rows rely on the holder's cached reference instead.
        viewHolder.gzname.setId(list.get(position).getmId());

        return convertView;
    }
}
