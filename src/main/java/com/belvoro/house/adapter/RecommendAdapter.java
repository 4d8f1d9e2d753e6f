/*
 * Shows ShiPin entries as 700-pixel-high rows with a title, a cover image, a name, an avatar and a
 * like count. Both images load from a fixed server base address joined with each entry's path. A
 * new view caches its child views in a TuijianViewHolder stored in its tag. Every call then
 * rebinds all fields for the current position.
 */
package com.belvoro.house.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.R;
import com.belvoro.house.bean.FirstPageBean;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
private Context context;
private List<FirstPageBean.FirstPageData.ShiPin>list;

    public RecommendAdapter(Activity context, List<FirstPageBean.FirstPageData.ShiPin> list) {
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TuijianViewHolder playerViewHolder=null;
        if (convertView==null){
            playerViewHolder=new TuijianViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tuijianshortvideo, null);
            // AbsListView.LayoutParams gives the row full width (-1) and a fixed height of 700
            // pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1,700));

            playerViewHolder.likeimage=(ImageView)convertView.findViewById(R.id.tuijianlikeimage);
            playerViewHolder.videotitle=(TextView)convertView .findViewById(R.id.tuijianvideotitle);
            playerViewHolder.iv_videoimage=(ImageView)convertView.findViewById(R.id.tuijianvideoimage);
            playerViewHolder.shortvideoname=(TextView)convertView.findViewById(R.id.tuijianshortvideoname);
            playerViewHolder.shortvideo_head= (RoundedImageView) convertView.findViewById(R.id.tuijianvideo_head);
            playerViewHolder.dianzan=(TextView)convertView.findViewById(R.id.tuijiandianzan);
            convertView.setTag(playerViewHolder);
        }else {
            playerViewHolder=(TuijianViewHolder)convertView.getTag();
        }
        playerViewHolder.videotitle.setText(list.get(position).getSpTitle());
        // The placeholder shows until the request completes, which also hides a recycled row's old
        // cover while the new one loads.
        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(position).getSpCoverAddr())
                .placeholder(R.mipmap.zwt)
                .into(playerViewHolder.iv_videoimage);
        playerViewHolder.shortvideoname.setText(list.get(position).getmName());
        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(position).getmImg())
                .placeholder(R.mipmap.zwt)
                .into(playerViewHolder.shortvideo_head);
        // The count is converted to a String before setText, so it is shown as text and not read
        // as a resource id.
        playerViewHolder.dianzan.setText(list.get(position).getSpLikeNum() + "");
        return convertView;
    }
}
