/*
 * Shows at most four JiuDianList entries. Each row has an image loaded from getJdlbZurl() as
 * returned, a name, a price prefixed with "￥", a district and an address. Views are inflated once
 * per row and their children cached in a RecommendJiuDianViewHolder through the tag. Every call
 * rebinds all fields, and a null district shows the fallback text.
 */
package com.belvoro.house.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.bean.FirstPageBean;

import java.util.List;

public class RecommendJiuDianAdapter extends BaseAdapter {
private Context context;
private List<FirstPageBean.FirstPageData.JiuDianList> list;

    public RecommendJiuDianAdapter(Activity context, List<FirstPageBean.FirstPageData.JiuDianList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {

        // Caps the row count at four. With 3 entries the grid shows 3, and with 9 it shows 4, so
        // getView only sees positions below four.
        if (list.size()<= 4) {
            return list.size();
        }
        else if (list.size()<=4){
            return 0;
        }else {
            return 4;
        }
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
    public View getView(int i, View view, ViewGroup viewGroup) {
    RecommendJiuDianViewHolder holder;
        if (view==null){
        holder=new RecommendJiuDianViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.item_tjjiudian,null);
        holder.tuijianjiudian=(ImageView)view.findViewById(R.id.tuijianjiudian);
            holder.tuijianjiudianName=(TextView)view.findViewById(R.id.tuijianjiudianName);
            holder.tuijianjiudianjiaqian=(TextView)view.findViewById(R.id.tuijianjiudianjiaqian);
            holder.tuijianquyu=(TextView)view.findViewById(R.id.tuijianquyu);
            holder.tuijiandizhi=(TextView)view.findViewById(R.id.tuijiandizhi);
            view.setTag(holder);
        }else {
            holder=(RecommendJiuDianViewHolder)view.getTag();
        }
        // The image URL is used exactly as the entry returns it, with no base address added.
        Glide.with(context).load(list.get(i).getJdlbZurl()).into(holder.tuijianjiudian);
        holder.tuijianjiudianName.setText(list.get(i).getJdlbName());
        holder.tuijianjiudianjiaqian.setText("￥"+list.get(i).getJdlbPrice());
        // Only null selects the fallback text; any other value is shown after the label.
        if (list.get(i).getJdlbDistinct()==null){
            holder.tuijianquyu.setText("所在区域："+"暂无");
        }else {
            holder.tuijianquyu.setText("所在区域："+list.get(i).getJdlbDistinct());
        }
        holder.tuijiandizhi.setText("所在地址："+list.get(i).getJdlbDizhi());

        return view;
    }
}
