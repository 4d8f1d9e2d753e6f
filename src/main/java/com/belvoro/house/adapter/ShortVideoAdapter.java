/*
 * Binds a list of short-video entries into item_shortvideo rows for an AdapterView. getView
 * inflates a row only when no recycled view is offered and stores the inner ViewHolder on the
 * row's tag. Each later call reuses those cached views to fill the name, title and like count from
 * the entry at that position. Glide loads the head image and the cover from a fixed server prefix
 * joined to the entry's relative path, showing a placeholder until each arrives. The constructor's
 * list is kept by reference, so addData and outside changes to that list both change what the
 * adapter shows.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.etsy.android.grid.StaggeredGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.R;
import com.belvoro.house.bean.ShortVideoBean;

import java.util.List;

public class ShortVideoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller, not copied; getCount and getView read it directly, so it has to
     * match what the view was last notified of.
     */
    private List<ShortVideoBean.ShortVideoData.VideoList> list;

    /**
     * Public; every getView call overwrites it with the current list size.
     */
    public int num = 0;
    LayoutInflater layoutInflater;

    private ShortVideoBean bean;

    public ShortVideoAdapter(Context context, List<ShortVideoBean.ShortVideoData.VideoList> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the shared list in place, so that list must be mutable; the caller still has to
     * call notifyDataSetChanged before the view redraws.
     */
    public void addData(List<ShortVideoBean.ShortVideoData.VideoList> data) {
        list.addAll(data);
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
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null root the layout's own root layout params are dropped, and the list view
            // falls back to its default params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shortvideo, null);
            viewHolder.likeimage = (ImageView) convertView.findViewById(R.id.likeimage);
            viewHolder.videotitle = (TextView) convertView.findViewById(R.id.tv_videotitle);
            viewHolder.iv_videoimage = (ImageView) convertView.findViewById(R.id.iv_videoimage);
            viewHolder.gridView = (StaggeredGridView) convertView.findViewById(R.id.gv_shortvideo);
            viewHolder.shortvideoname = (TextView) convertView.findViewById(R.id.tv_shortvideoname);
            viewHolder.shortvideo_head = (RoundedImageView) convertView.findViewById(R.id.shortvideo_head);
            viewHolder.dianzan = (TextView) convertView.findViewById(R.id.dianzan);

            // Storing the holder on the tag lets a recycled row skip every findViewById lookup.
            convertView.setTag(viewHolder);
            viewHolder.likeimage.setBackgroundResource(R.mipmap.icon_xihuan_nor_da);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        num = list.size();
        // Reset on every bind, not only at creation, so a recycled row shows the default like icon
        // whatever was set on it before.
        viewHolder.likeimage.setBackgroundResource(R.mipmap.icon_xihuan_nor_da);
        viewHolder.shortvideoname.setText(list.get(position).getmName());
        viewHolder.videotitle.setText(list.get(position).getSpTitle());
        // String.valueOf is needed because passing a bare int to setText would be read as a string
        // resource id.
        viewHolder.dianzan.setText(String.valueOf(list.get(position).getSpLikeNum()));

        // Example: an image path /img/a.png loads the fixed prefix followed by /img/a.png; the
        // placeholder stays until the image arrives.
        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(position).getmImg())
                .placeholder(R.mipmap.zwt)
                .into(viewHolder.shortvideo_head);

        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(position).getSpCoverAddr())
                .placeholder(R.mipmap.zwt)
                .into(viewHolder.iv_videoimage);

        return convertView;
    }

    /**
     * Inside this adapter this inner class shadows the package-level ViewHolder of the same name;
     * the two have different fields and are not interchangeable.
     */
    class ViewHolder {
        public TextView shortvideoname;
        public TextView videotitle;
        public ImageView likeimage;
        public ImageView iv_videoimage;
        public TextView dianzan;

        public RoundedImageView shortvideo_head;

        public StaggeredGridView gridView;

    }
}
