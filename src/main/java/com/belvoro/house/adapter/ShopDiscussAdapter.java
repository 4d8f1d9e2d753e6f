/*
 * Binds shop comment rows for ShopDiscussActivity. Each row shows the commenter's avatar, name,
 * time and text, and holds a nested CustomeGridView fed by a PLImageAdapter1 built from the
 * comma-split getSpplImg string. A row is inflated once and cached in its ViewHolders tag, and
 * every getView call rebinds all five views from the entry at position.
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
import com.belvoro.house.MyListView.CustomeGridView;
import com.belvoro.house.R;
import com.belvoro.house.activity.ShopDiscussActivity;
import com.belvoro.house.bean.ShopDiscussBean;

import java.util.Arrays;
import java.util.List;

public class ShopDiscussAdapter extends BaseAdapter {
    private Context context;
    private List<ShopDiscussBean.ShopDiscussData.ShopDiscussList> list;
    private int sw;

    public ShopDiscussAdapter(ShopDiscussActivity context, List<ShopDiscussBean.ShopDiscussData.ShopDiscussList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One row is made per comment entry.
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
        ViewHolders holders;
        if (convertView == null) {
            holders = new ViewHolders();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shoppinglun, null);
            holders.ll = (CustomeGridView) convertView.findViewById(R.id.quanbupl);
            holders.touxiang = (RoundedImageView) convertView.findViewById(R.id.shophead_head);
            holders.username = (TextView) convertView.findViewById(R.id.shoppinglunname);
            holders.shijian = (TextView) convertView.findViewById(R.id.shopshijian);
            holders.pinglun = (TextView) convertView.findViewById(R.id.pinglun);
            // The avatar path from getmImg is appended to the same fixed server prefix used for
            // other images.
            Glide.with(context).load("https://203.0.113.10:8091/doghouse" + list.get(position).getmImg()).into(holders.touxiang);
            holders.username.setText(list.get(position).getmName());
            holders.shijian.setText(list.get(position).getSpplTime());
            holders.pinglun.setText(list.get(position).getSpplContext());
            // Splitting on commas turns "a.jpg,b.jpg" into ["a.jpg", "b.jpg"]. Replacing an empty
            // string with an empty string leaves the text unchanged.
            List<String> pltuurl = Arrays.asList(list.get(position).getSpplImg().replace("", "").split(","));
            // The nested grid gets its adapter when the row is created and again on each rebind.
            PLImageAdapter1 pa = new PLImageAdapter1(context, pltuurl);
            holders.ll.setAdapter(pa);
            pa.notifyDataSetChanged();
            convertView.setTag(holders);
        } else {
            holders = (ViewHolders) convertView.getTag();
        }
        // The avatar, name, time, text and image grid are rebound for recycled rows.
        Glide.with(context).load("https://203.0.113.10:8091/doghouse" + list.get(position).getmImg()).into(holders.touxiang);
        holders.username.setText(list.get(position).getmName());
        holders.shijian.setText(list.get(position).getSpplTime());
        holders.pinglun.setText(list.get(position).getSpplContext());
        // A fresh PLImageAdapter1 is built from this entry's images, so a recycled row never shows
        // the previous comment's pictures.
        holders.ll.setAdapter(new PLImageAdapter1(context, Arrays.asList(list.get(position).getSpplImg().replace("", "").split(","))));
        return convertView;
    }


    /**
     * Caches the avatar, three text views and the image grid of one comment row.
     */
    class ViewHolders {
        public RoundedImageView touxiang;
        public TextView username;
        public TextView shijian;
        public TextView pinglun;
        public CustomeGridView ll;
    }
}
