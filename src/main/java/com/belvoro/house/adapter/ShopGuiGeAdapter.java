/*
 * Lists GuiGe option names for ShopDetailed as item_kouwei rows, one kouweibt TextView per entry,
 * showing getShooplxoName. A row is inflated once, reused through a ViewHolder2 tag, and its text
 * is rebound on every call.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvoro.house.R;
import com.belvoro.house.activity.ShopDetailed;
import com.belvoro.house.bean.GuiGeBean;

import java.util.List;

public class ShopGuiGeAdapter extends BaseAdapter {
    private Context context;
    private List<GuiGeBean.GuiGeData.GuiGeList> list;

    public ShopGuiGeAdapter(ShopDetailed context, List<GuiGeBean.GuiGeData.GuiGeList> list) {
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
        ViewHolder2 holder;
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kouwei, null);
            holder.kouweibt = (TextView) convertView.findViewById(R.id.kouweibt);
            holder.kouweibt.setText(list.get(position).getShooplxoName());
            // The string tag "0" is set only when the row is created; a recycled row keeps its
            // existing tag, because the rebind below sets only the text.
            holder.kouweibt.setTag("0");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // Only the text is refreshed here, so recycled rows show the entry at their new position.
        holder.kouweibt.setText(list.get(position).getShooplxoName());
        return convertView;
    }
}
