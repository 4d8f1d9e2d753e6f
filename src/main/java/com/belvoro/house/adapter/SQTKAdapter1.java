/*
 * Binds each TKYYList entry to one item_tklb1 row for SQTKActivity1, showing its getTkyyName text
 * in the yuanyin TextView. A row is inflated once and reused through its SQTKViewHolder1 tag, and
 * every getView call rebinds both the text and the view id from the entry at position.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvoro.house.R;
import com.belvoro.house.activity.SQTKActivity1;
import com.belvoro.house.bean.TKYYBean;

import java.util.List;

public class SQTKAdapter1 extends BaseAdapter {
    private Context context;
    private List<TKYYBean.TKYYData.TKYYList> list;

    public SQTKAdapter1(SQTKActivity1 context, List<TKYYBean.TKYYData.TKYYList> list) {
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
        SQTKViewHolder1 holder;
        if (convertView == null) {
            holder = new SQTKViewHolder1();
            // Inflating with a null root means the row's layout gets no list layout params from a
            // parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tklb1, null);
            holder.yuanyin = (TextView) convertView.findViewById(R.id.thyuanyin);
            convertView.setTag(holder);
        } else {
            holder = (SQTKViewHolder1) convertView.getTag();
        }
        holder.yuanyin.setText(list.get(position).getTkyyName());
        // The TextView's id is replaced with the entry's getTkyyId, so the entry id travels with
        // the view. The holder keeps its own reference, so a later rebind does not depend on the
        // layout id this line overwrites.
        holder.yuanyin.setId(list.get(position).getTkyyId());
        return convertView;
    }
}
