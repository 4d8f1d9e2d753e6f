/*
 * Lists room counts given as numeric strings, labelling each row with its count and encoding that
 * count in the label's view id.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvoro.house.R;

import java.util.List;

/**
 * 房间数量：每行的 TextView 以房间数为 id，PredetermineActivity 读回
 */
public class FJShuLiangAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public FJShuLiangAdapter(Context context, List<String> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fjshuliang, parent, false);
        }
        // Assumes the row root is a RelativeLayout whose first child is the label TextView.
        TextView textView = (TextView) ((RelativeLayout) convertView).getChildAt(0);
        textView.setText(list.get(position) + "间房");
        // The id is rewritten on every bind, so a recycled row carries its new count. For example,
        // "3" gives id 3 and the text "3间房", and a non-numeric string throws
        // NumberFormatException.
        textView.setId(Integer.parseInt(list.get(position)));
        return convertView;
    }
}
