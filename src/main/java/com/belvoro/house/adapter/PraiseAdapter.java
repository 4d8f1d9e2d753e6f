/*
 * Shows PraiseList entries as fixed-height rows with a cover image, an avatar, a title, a name and
 * a like count. Both images load from a fixed server base address joined with each entry's path.
 * The first time a row is inflated, getView looks up its child views and caches them in a
 * ViewHolder. Every call then binds the current position's data. The like icon is set only when a
 * row is inflated, so every row shows the same drawable.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.etsy.android.grid.StaggeredGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.R;
import com.belvoro.house.bean.PraiseBean;

import java.util.List;

public class PraiseAdapter extends BaseAdapter {
    private Context context;
    private List<PraiseBean.PraiseData.PraiseList> list;
    LayoutInflater layoutInflater;
    public PraiseAdapter(Context context,List<PraiseBean.PraiseData.PraiseList> list){
        this.context=context;
        this.list=list;
        this.layoutInflater=LayoutInflater.from(this.context);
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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder=new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_shortvideo, null);
            // Makes each row match the parent's width (-1 is MATCH_PARENT) and gives it a fixed
            // height of 700 pixels.
            view.setLayoutParams(new LinearLayout.LayoutParams(-1,700));
            viewHolder.iv_videoimage = (ImageView) view.findViewById(R.id.iv_videoimage);
            viewHolder.gridView = (StaggeredGridView)view.findViewById(R.id.gv_shortvideo);
            viewHolder.likehead = (RoundedImageView) view.findViewById(R.id.shortvideo_head);
            viewHolder.liketitle = (TextView) view.findViewById(R.id.tv_videotitle);
            viewHolder.likename = (TextView) view.findViewById(R.id.tv_shortvideoname);
            viewHolder.likenum=(TextView)view.findViewById(R.id.dianzan);
            viewHolder.likeimage=(ImageView)view.findViewById(R.id.likeimage);
            viewHolder.liketitle.setText(list.get(position).getSpTitle());
            viewHolder.likename.setText(list.get(position).getmName());
            viewHolder.likenum.setText(list.get(position).getSpLikeNum()+"");
            // Set only here at inflation, as a background resource, and never changed when the row
            // is rebound.
            viewHolder.likeimage.setBackgroundResource(R.mipmap.icon_xihuan_pre_da);
            Glide.with(context)
                    .load("https://203.0.113.10:8091/doghouse" + list.get(position).getSpCoverAddr())
                    .into(viewHolder.iv_videoimage);
            Glide.with(context)
                    .load("https://203.0.113.10:8091/doghouse" + list.get(position).getmImg())
                    .into(viewHolder.likehead);
            view.setTag( viewHolder);
        }
        else  viewHolder = (ViewHolder) view.getTag();
        // Runs for new and recycled rows alike, so a reused view always shows the cover, avatar,
        // title, name and like count of the current position.
        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(position).getSpCoverAddr())
                .into(viewHolder.iv_videoimage);
        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(position).getmImg())
                .into(viewHolder.likehead);
        viewHolder.liketitle.setText(list.get(position).getSpTitle());
        viewHolder.likename.setText(list.get(position).getmName());
        // The count is converted to a String before setText, so a numeric value is shown as text
        // and not read as a resource id.
        viewHolder.likenum.setText(list.get(position).getSpLikeNum()+"");
        return view;
    }
    /**
     * Cached child views of one row, stored as the row's tag.
     */
    class ViewHolder {
        public ImageView iv_videoimage;
        public StaggeredGridView gridView;
        public RoundedImageView likehead;
        public ImageView likeimage;
        public TextView liketitle;
        public TextView likename;
        public TextView likenum;
    }
}
