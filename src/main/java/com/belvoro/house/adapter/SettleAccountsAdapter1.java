/*
 * Shows one item_gwcshop row for SettleAccounts1 from a flat list of strings read by index, with
 * the checkbox and delete icon hidden. Besides filling the views, each getView call computes the
 * price at index 5 times the quantity at index 4 and saves the product through
 * SharedPreferenceUtil under "hejijine1". The row is cached through a ViewHolderSettle1 tag, and
 * the fields set at creation are written again after it.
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
import com.belvoro.house.activity.SettleAccounts1;
import com.belvoro.house.utils.SharedPreferenceUtil;

import java.util.List;

public class SettleAccountsAdapter1 extends BaseAdapter {
    private Context context;
    private List<String> list;

    public SettleAccountsAdapter1(SettleAccounts1 context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // All entries feed a single row, so the count is always 1 and getItem is asked only for
        // index 0.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderSettle1 holder;
        if (convertView == null) {
            holder = new ViewHolderSettle1();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gwcshop, null);
            holder.xuanzhong = (CheckBox) convertView.findViewById(R.id.xuanzhong);
            holder.gwcshop = (ImageView) convertView.findViewById(R.id.gwcshop);
            holder.gwcshopname = (TextView) convertView.findViewById(R.id.gwcshopname);
            holder.gwcshanchu = (ImageView) convertView.findViewById(R.id.gwcshanchu);
            holder.gwcjiage = (TextView) convertView.findViewById(R.id.gwcjiage);
            holder.gwcshuliang = (TextView) convertView.findViewById(R.id.gwcshuliang);
            holder.gwckouwei = (TextView) convertView.findViewById(R.id.gwckouwei);
            holder.gwcguige = (TextView) convertView.findViewById(R.id.gwcguige);
            holder.gwcjiage.setText("￥" + list.get(5));
            holder.gwcshopname.setText(list.get(0));
            // This quantity comes from SharedPreferenceUtil under "shuliang", but the rebind below
            // replaces it with index 4.
            holder.gwcshuliang.setText(SharedPreferenceUtil.getStringData("shuliang"));
            holder.xuanzhong.setVisibility(View.GONE);
            holder.gwcshanchu.setVisibility(View.GONE);
            Glide.with(context).load("https://203.0.113.10:8091/doghouse" + list.get(1)).into(holder.gwcshop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderSettle1) convertView.getTag();
        }
        // These writes run on every call and replace the creation-time text. Index 5 is shown
        // exactly as stored, with no prefix added here.
        holder.gwcjiage.setText(list.get(5));
        holder.gwcshopname.setText(list.get(0));
        holder.gwcshuliang.setText(list.get(4));
        holder.xuanzhong.setVisibility(View.GONE);
        holder.gwcshanchu.setVisibility(View.GONE);
        holder.gwckouwei.setText(list.get(2));
        holder.gwcguige.setText(list.get(3));
        // The first character of index 5 is dropped before parsing, so "￥12.5" becomes "12.5". An
        // empty string throws StringIndexOutOfBoundsException, and text that is not a number
        // throws NumberFormatException.
        String jiage = list.get(5).substring(1);
        double price = Double.parseDouble(jiage);
        // Index 4 must be an integer string, or NumberFormatException is thrown.
        int l = Integer.parseInt(list.get(4));
            double sl = Double.parseDouble(jiage);
        // The quantity is parsed as an int and widened to double so the product below is a double.
        double sk = Integer.parseInt(list.get(4));
        // The saved total is price times quantity: "12.5" and "3" give 37.5.
        SharedPreferenceUtil.SaveData("hejijine1", sl*sk);
        SharedPreferenceUtil.getStringData("hejijine1");
        // This load replaces the creation-time request and uses index 1 with the same base prefix.
        Glide.with(context).load("https://203.0.113.10:8091/doghouse" + list.get(1)).into(holder.gwcshop);
        return convertView;
    }

    /**
     * Keeps the row's eight views so each call can rebind them without lookups.
     */
    class ViewHolderSettle1 {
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
