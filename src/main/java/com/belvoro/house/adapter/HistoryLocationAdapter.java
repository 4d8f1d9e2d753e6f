/*
 * Shows history city tags from an internal list that only grows through onlyAddAll. Taps on a
 * tag's text are reported to the listener with the tapped position.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvoro.house.R;
import com.belvoro.house.bean.CityListBean;
import com.belvoro.house.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史城市标签
 */
public class HistoryLocationAdapter<T> extends BaseAdapter {
    private Context context;
    /**
     * Starts empty and is never cleared, so repeated onlyAddAll calls keep earlier items and
     * duplicates.
     */
    private List<T> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public HistoryLocationAdapter(Context context) {
        this.context = context;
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
        // A fresh row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_location, parent, false);
        TextView name = (TextView) view.findViewById(R.id.history_location_tv);
        // Although the class is generic, each item is cast to HistoryCityBean, so T must be that
        // type or binding throws ClassCastException.
        name.setText(((CityListBean.DataBean.HistoryCityBean) list.get(position)).getName());
        // 点击放在标签文字上，标签布局自己的点击不会覆盖它
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set with setOnItemClickListener before a tag is tapped.
                onItemClickListener.onItemClick(v, position);
            }
        });
        return view;
    }

    public void onlyAddAll(List<T> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
