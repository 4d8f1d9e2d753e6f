/*
 * Binds entries for the SettleAccounts1 screen into fixed-height item_yhq rows, each caching its
 * single price text in a YHJViewHolder1 on the row's tag. On each bind the entry's id goes into
 * that view's id and the price into its text.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvoro.house.R;
import com.belvoro.house.activity.SettleAccounts1;
import com.belvoro.house.bean.KeYongYiuHuiBean;

import java.util.List;

/**
 * Uses the same rows as YHJAdapter, for SettleAccounts1.
 */
public class YHJAdapter1 extends BaseAdapter {
    private Context context;
    private List<KeYongYiuHuiBean.KeYongYiuHuiData.KeYongYiuHuiList> list;

    public YHJAdapter1(SettleAccounts1 conetxt, List<KeYongYiuHuiBean.KeYongYiuHuiData.KeYongYiuHuiList> list) {
        this.context = conetxt;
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
        YHJViewHolder1 viewHolder;
        if (convertView == null) {
            viewHolder = new YHJViewHolder1();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yhq, null);
            // 170 is a pixel height; explicit params are needed because the null-root inflate
            // drops those of the layout.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    170);
//设置布局 AbsListView.LayoutParams 要导入带absoult的包
            convertView.setLayoutParams(params);

            viewHolder.jiage = (TextView) convertView.findViewById(R.id.jiage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (YHJViewHolder1) convertView.getTag();
        }
        // Writing the entry's id as the view id lets whoever holds the text view map it back to
        // its entry.
        viewHolder.jiage.setId(list.get(position).getYhjffId());
        // Example: a price of 5 gives three spaces, ￥5, six spaces and the fixed label.
        viewHolder.jiage.setText("   " + "￥" + list.get(position).getYhjffYhprice() + "      使用");

        return convertView;
    }


}
