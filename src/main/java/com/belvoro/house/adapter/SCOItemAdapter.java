/*
 * Adapts a single order entry to a list view. getCount always reports one row, and getView fills
 * that row with the entry's title, two further text fields, the price after a ￥ sign and the
 * quantity after an X. It also loads the first image from the entry's comma-separated path list
 * through Glide, prefixed with a fixed server base. A holder stored in the view's tag caches the
 * view lookups, so a recycled convertView skips inflation.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.bean.SCOrderBean;

import java.util.Arrays;
import java.util.List;

public class SCOItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the one order entry the adapter shows, and every position renders it.
     */
    private SCOrderBean.SCOrderData.SCOrderList list;

    public SCOItemAdapter(Context context, SCOrderBean.SCOrderData.SCOrderList list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return 1;//只显示一个条目
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //重写getView,加载每个条目的view
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View view;
        ViewHolderItemSCO holderItemSCO;
        // The first call inflates the layout and stores the holder as the view's tag. A recycled
        // view reuses that tag instead.
        if (convertView == null) {
            holderItemSCO = new ViewHolderItemSCO();
            view = LayoutInflater.from(context).inflate(R.layout.item_scoitem,null);
            holderItemSCO.scoitemimag= (ImageView) view.findViewById(R.id.scoitemimag);
            holderItemSCO.scoitemname= (TextView) view.findViewById(R.id.scoitemname);
            holderItemSCO.scoitemkouwei= (TextView) view.findViewById(R.id.scoitemkouwei);
            holderItemSCO.scoitemguige= (TextView) view.findViewById(R.id.scoitemguige);
            holderItemSCO.scoitemjiage= (TextView) view.findViewById(R.id.scoitemjiage);
            holderItemSCO.scoitemshuliang= (TextView) view.findViewById(R.id.scoitemshuliang);

            holderItemSCO.scoitemname.setText(list.getShoopTitle());
            holderItemSCO.scoitemkouwei.setText(list.getShooplxName());
            holderItemSCO.scoitemguige.setText(list.getShooplxoName());
            holderItemSCO.scoitemjiage.setText("￥"+list.getShoopPrice());
            holderItemSCO.scoitemshuliang.setText("X"+list.getShoopddNum());
            Glide.with(context).load("https://203.0.113.10:8091/doghouse"+list.getShoopZurl()).into(holderItemSCO.scoitemimag);
            view.setTag(holderItemSCO);
        } else {
            holderItemSCO = (ViewHolderItemSCO) convertView.getTag();
            view=convertView;
        }
        // These lines run for both new and recycled views, so the row always shows the current
        // entry.
        holderItemSCO.scoitemname.setText(list.getShoopTitle());
        holderItemSCO.scoitemkouwei.setText(list.getShooplxName());
        holderItemSCO.scoitemguige.setText(list.getShooplxoName());
        holderItemSCO.scoitemjiage.setText("￥"+list.getShoopPrice());
        holderItemSCO.scoitemshuliang.setText("X"+list.getShoopddNum());
        String str = list.getShoopZurl().replace("","");
        // Splitting on commas picks the first path. For "a.jpg,b.jpg" the image loaded is a.jpg,
        // and a string with no comma yields itself as the only element.
        List<String> picList = Arrays.asList(str.split(","));
        Glide.with(context).load("https://203.0.113.10:8091/doghouse"+picList.get(0)).into(holderItemSCO.scoitemimag);
        return view;
    }

    /**
     * Caches the six views found in item_scoitem, so getView looks them up only once per inflated
     * row.
     */
    class ViewHolderItemSCO{
        public ImageView scoitemimag;
        public TextView scoitemname;
        public TextView scoitemkouwei;
        public TextView scoitemguige;
        public TextView scoitemjiage;
        public TextView scoitemshuliang;

    }

}
