/*
 * Fills item_ddxx rows for the DDXiangxi screen from DDXiangxiBean3 order entries. New rows are
 * inflated only when no recycled view is passed in; their views are cached in a DDXXViewHolder3
 * held as the tag and read back from it on reuse. Each getView call rebinds image, title, both
 * option names, price and count, so nothing from a row's previous entry remains. The adapter reads
 * the caller's list directly, with no copy made here.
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
import com.belvoro.house.activity.DDXiangxi;
import com.belvoro.house.bean.DDXiangxiBean3;

import java.util.Arrays;
import java.util.List;

public class DDXiangxiAdapter3 extends BaseAdapter {
    private Context context;
    private List<DDXiangxiBean3.DDXiangxiData3.DDXiangxiList3> list;

    /**
     * Stores the DDXiangxi screen as the context for row inflation and Glide requests.
     */
    public DDXiangxiAdapter3(DDXiangxi ddXiangxi, List<DDXiangxiBean3.DDXiangxiData3.DDXiangxiList3> list) {
        this.context = ddXiangxi;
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
        DDXXViewHolder3 holder;
        if (convertView == null) {
            holder = new DDXXViewHolder3();
            // No parent is passed at inflation; the list assigns the row's layout params when it
            // places the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ddxx, null);
            holder.ddxximag = convertView.findViewById(R.id.ddxximag);
            holder.ddxxname = convertView.findViewById(R.id.ddxxname);
            holder.ddxxkouwei = convertView.findViewById(R.id.ddxxkouwei);
            holder.ddxxfenhaoa = convertView.findViewById(R.id.ddxxfenhaoa);
            holder.ddxxguige = convertView.findViewById(R.id.ddxxguige);
            holder.ddxxjiage = convertView.findViewById(R.id.ddxxjiage);
            holder.ddxxshuliang = convertView.findViewById(R.id.ddxxshuliang);
            convertView.setTag(holder);
        } else {
            holder = (DDXXViewHolder3) convertView.getTag();
        }
        // Only the first entry of the comma-separated image field is shown: "/m.jpg,/n.jpg" yields
        // "/m.jpg", and a value without a comma is used as it is.
        List<String> listStr = Arrays.asList(list.get(position).getShoopZurl().replace("", "").split(","));
        // Appended right after the server base, so the path itself must begin with "/".
        Glide.with(context).load("https://203.0.113.10:8091/house" + listStr.get(0)).into(holder.ddxximag);
        holder.ddxxname.setText(list.get(position).getShoopTitle());
        // Quotes wrap both option names, a yuan sign leads the price, and X leads the count, so a
        // count of 4 shows X4.
        holder.ddxxkouwei.setText("“" + list.get(position).getShooplxName() + "”");
        holder.ddxxguige.setText("“" + list.get(position).getShooplxoName() + "”");
        holder.ddxxjiage.setText("￥" + list.get(position).getShoopPrice());
        holder.ddxxshuliang.setText("X" + list.get(position).getShoopddNum());
        return convertView;
    }

}
