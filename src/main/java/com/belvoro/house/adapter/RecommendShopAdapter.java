/*
 * Shows ShangPinList entries as 700-pixel-high cells with a title, a category name, a price
 * prefixed with "￥" and one image loaded from a fixed server base address. Each cell's child views
 * are looked up once and cached in a RecommendShopViewHolder through the tag. Every call rebinds
 * the current position's data.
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
import com.belvoro.house.R;
import com.belvoro.house.bean.FirstPageBean;

import java.util.Arrays;
import java.util.List;

public class RecommendShopAdapter extends BaseAdapter {
private Context context;
private List<FirstPageBean.FirstPageData.ShangPinList>list;

    public RecommendShopAdapter(Activity context, List<FirstPageBean.FirstPageData.ShangPinList> list) {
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
        RecommendShopViewHolder holder;
        if (convertView == null) {
            holder=new RecommendShopViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tuijianshop,null);
                    // AbsListView.LayoutParams gives the cell full width (-1) and a fixed height
                    // of 700 pixels.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(-1,700));
            holder.tuijianshopimg=(ImageView)convertView.findViewById(R.id.tuijianshopimg);
            holder.tuijianshopname=(TextView)convertView.findViewById(R.id.tuijianshopname);
            holder.tuijianfenleiname=(TextView)convertView.findViewById(R.id.tuijianfenleiname);
            holder.tuijianshopjiage=(TextView)convertView.findViewById(R.id.tuijianshopjiage);
            convertView.setTag(holder);
        } else holder = (RecommendShopViewHolder) convertView.getTag();

        holder.tuijianshopname.setText(list.get(position).getShoopTitle());
        holder.tuijianfenleiname.setText(list.get(position).getShoopflName());
        holder.tuijianshopjiage.setText("￥"+list.get(position).getShoopPrice());
        // Only the first of the comma-separated image URLs is shown
        List<String> stringList= Arrays.asList(list.get(position).getShoopZurl().replace("","").split(","));
        // split always returns at least one element, so get(0) exists even when there is no comma.
        // For example, "a.jpg,b.jpg" loads only a.jpg after the base address.
        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" +stringList.get(0))
                .into(holder.tuijianshopimg);
        return convertView;
    }
}
