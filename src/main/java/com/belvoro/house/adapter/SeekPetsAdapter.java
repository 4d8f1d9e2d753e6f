/*
 * Binds found-pet posts from SeekPetsBean to item_seekpet rows. Each row shows the first image
 * named in a comma-separated image string, the post text, the address and a formatted time. A row
 * is inflated once and cached through a SeekPetsViewHolder tag, and every getView call rebinds all
 * four views from the entry at position.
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
import com.belvoro.house.activity.SeekPetsActivity;
import com.belvoro.house.bean.SeekPetsBean;
import com.belvoro.house.utils.DateUtil;

import java.util.Arrays;
import java.util.List;

public class SeekPetsAdapter extends BaseAdapter {
    private Context context;
    private List<SeekPetsBean.SeekPetsData.SeekPetsList> list;

    public SeekPetsAdapter(List<SeekPetsBean.SeekPetsData.SeekPetsList> list, SeekPetsActivity context) {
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
        SeekPetsViewHolder holder;
        if (convertView == null) {
            holder = new SeekPetsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seekpet, null);
            holder.xclbimg = (ImageView) convertView.findViewById(R.id.xclbimg);
            holder.xclbms = (TextView) convertView.findViewById(R.id.xclbms);
            holder.xclbdz = (TextView) convertView.findViewById(R.id.xclbdz);
            holder.xclbsj = (TextView) convertView.findViewById(R.id.xclbsj);
            convertView.setTag(holder);
        } else {
            holder = (SeekPetsViewHolder) convertView.getTag();
        }
        // Spaces are removed before splitting on commas, so "/a.jpg, /b.jpg" becomes ["/a.jpg",
        // "/b.jpg"].
        List<String> imgurl = Arrays.asList(list.get(position).getXungImgs().replace(" ", "").split(","));
        // Only the first path is shown, appended to a fixed server prefix.
        Glide.with(context).load("https://203.0.113.10:8091/doghouse" + imgurl.get(0)).into(holder.xclbimg);
        holder.xclbms.setText(list.get(position).getXungContext());
        holder.xclbdz.setText(list.get(position).getXungAddress());
        // The time value is turned into text by DateUtil using the pattern yyyy.MM.dd HH:mm:ss,
        // for example "2024.01.05 09:30:00".
        String ti = DateUtil.getDateToString(list.get(position).getXungTime(), "yyyy.MM.dd HH:mm:ss");
        holder.xclbsj.setText(ti);
        return convertView;
    }
}
