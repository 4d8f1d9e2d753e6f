/*
 * Lists refund reasons from TKYYBean as one TextView row per reason, showing its getTkyyName.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvoro.house.R;
import com.belvoro.house.activity.SQTKActivity;
import com.belvoro.house.bean.TKYYBean;

import java.util.List;

public class SQTKAdapter extends BaseAdapter {
    private Context context;
    private List<TKYYBean.TKYYData.TKYYList> list;

    /**
     * Takes only an SQTKActivity as context; the list is kept by reference, so changes to it show
     * only after notifyDataSetChanged.
     */
    public SQTKAdapter(SQTKActivity activity, List<TKYYBean.TKYYData.TKYYList> list1) {
        context = activity;
        list = list1;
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
        SQTKViewHolder holder = null;
        if (convertView == null) {
            holder = new SQTKViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tklb, null);
            holder.yuanyin = (TextView) convertView.findViewById(R.id.yuanyin);
            convertView.setTag(holder);
        } else {
            holder = (SQTKViewHolder) convertView.getTag();
        }
        holder.yuanyin.setText(list.get(position).getTkyyName());
        // The TextView's view id is replaced by the reason's getTkyyId, so the row carries the
        // reason id. After that, findViewById(R.id.yuanyin) no longer finds the view, which is why
        // recycled rows read it from the holder in the tag instead.
        holder.yuanyin.setId(list.get(position).getTkyyId());
        return convertView;
    }


}
