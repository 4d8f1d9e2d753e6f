/*
 * Shows one item_gwcshop row for SettleAccounts, built from a flat list of strings read by fixed
 * index rather than from a list of entries. The checkbox and delete icon are hidden, and the row
 * shows a name, an image from a server path, two text fields and a price with a "￥" prefix. The
 * row is cached through a ViewHolderSettle tag, and getView writes every field again on each call.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.activity.SettleAccounts;

import java.util.List;

public class SettleAccountsAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public SettleAccountsAdapter(SettleAccounts context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is always 1, because all list entries describe this one row.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        // With a single row, i is 0, so this returns list.get(0).
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderSettle holder;
        if (convertView == null) {
            holder = new ViewHolderSettle();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gwcshop, null);
            holder.xuanzhong = (CheckBox) convertView.findViewById(R.id.xuanzhong);
            holder.gwcshop = (ImageView) convertView.findViewById(R.id.gwcshop);
            holder.gwcshopname = (TextView) convertView.findViewById(R.id.gwcshopname);
            holder.gwcshanchu = (ImageView) convertView.findViewById(R.id.gwcshanchu);
            holder.gwcjiage = (TextView) convertView.findViewById(R.id.gwcjiage);
            holder.gwcshuliang = (TextView) convertView.findViewById(R.id.gwcshuliang);
            holder.gwckouwei = (TextView) convertView.findViewById(R.id.gwckouwei);
            holder.gwcguige = (TextView) convertView.findViewById(R.id.gwcguige);
            // Index 5 is shown with a "￥" prefix, and index 0 fills gwcshopname, so the list must
            // hold at least seven strings for the reads below.
            holder.gwcjiage.setText("￥" + list.get(5));
            holder.gwcshopname.setText(list.get(0));
            holder.xuanzhong.setVisibility(View.GONE);
            holder.gwcshanchu.setVisibility(View.GONE);
            // Index 1 is a path appended to a fixed server prefix for the image.
            Glide.with(context).load("https://203.0.113.10:8091/doghouse" + list.get(1)).into(holder.gwcshop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderSettle) convertView.getTag();
        }
        // Every field is written again here, so a recycled view never keeps stale text. Index 6
        // goes to gwcshuliang, 2 to gwckouwei and 3 to gwcguige.
        holder.gwcjiage.setText("￥" + list.get(5));
        holder.gwcshopname.setText(list.get(0));
        holder.xuanzhong.setVisibility(View.GONE);
        holder.gwcshanchu.setVisibility(View.GONE);
        holder.gwcshuliang.setText(list.get(6));
        holder.gwckouwei.setText(list.get(2));
        holder.gwcguige.setText(list.get(3));
        Glide.with(context).load("https://203.0.113.10:8091/doghouse" + list.get(1)).into(holder.gwcshop);
        return convertView;
    }

    /**
     * This holder keeps the eight views found at creation so rebinds skip findViewById.
     */
    class ViewHolderSettle {
        public CheckBox xuanzhong;
        public ImageView gwcshop;
        public TextView gwcshopname;
        public ImageView gwcshanchu;
        public TextView gwcjiage;
        public TextView gwcshuliang;
        public TextView gwckouwei;
        public TextView gwcguige;
    }
}
