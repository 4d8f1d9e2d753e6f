/*
 * Fills a product grid from a list of ShopBean entries. Each cell shows the first image from a
 * comma-separated URL string, the title, the category name and a price formatted by nf with a "￥"
 * prefix. Cells are inflated with a fixed height and cached through a ViewHolder tag. getView
 * binds the same fields at creation and again on every call, so a recycled cell always shows the
 * entry at its current position.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.bean.ShopBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

public class ShopAdapter extends BaseAdapter {

    private Context context;
    private List<ShopBean.ShopData.MyShangpinList> list;
    /**
     * The pattern keeps at most two decimals and drops trailing zeros: 12.0 prints "12", 12.5
     * prints "12.5", 3.456 prints "3.46".
     */
    NumberFormat nf = new DecimalFormat("#.##");
    LayoutInflater layoutInflater;


    public ShopAdapter(Context context, List<ShopBean.ShopData.MyShangpinList> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One cell is made per product entry.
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, null);
			// A view inflated without a parent has no list layout params, so full width and a
			// height of 700 pixels are set here.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,700));
            holder.shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
            holder.im_shop = (ImageView) convertView.findViewById(R.id.iv_shop);
            holder.fenleiname = (TextView) convertView.findViewById(R.id.tv_fenleiname);
            holder.shopjiage = (TextView) convertView.findViewById(R.id.shopjiage);
            // The URL string is split on commas and only the first piece is used with the server
            // prefix, so "/a.jpg,/b.jpg" shows "/a.jpg".
            List<String> shimgurl = Arrays.asList(list.get(position).getShoopZurl().replace("", "").split(","));
            Glide.with(context).load("https://203.0.113.10:8091/doghouse" + shimgurl.get(0)).into(holder.im_shop);
            holder.shopname.setText(list.get(position).getShoopTitle());
            holder.fenleiname.setText(list.get(position).getShoopflName());
            holder.shopjiage.setText("￥" + nf.format(list.get(position).getShoopPrice()));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This repeats the creation-time binding for every call, which is what updates recycled
        // cells.
        List<String> mimgurl = Arrays.asList(list.get(position).getShoopZurl().replace("", "").split(","));
        Glide.with(context).load("https://203.0.113.10:8091/doghouse" + mimgurl.get(0)).into(holder.im_shop);
        holder.shopname.setText(list.get(position).getShoopTitle());
        holder.fenleiname.setText(list.get(position).getShoopflName());
        holder.shopjiage.setText("￥" + nf.format(list.get(position).getShoopPrice()));
        return convertView;
    }

    /**
     * Holds the cell's views so a recycled cell skips findViewById.
     */
    class ViewHolder {
        public TextView shopname;
        public ImageView im_shop;
        public TextView fenleiname;
        public TextView shopjiage;
        public GridView Gridview;
    }
}
