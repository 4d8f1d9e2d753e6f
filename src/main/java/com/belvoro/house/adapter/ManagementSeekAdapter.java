/*
 * Feeds a ListView with rows built from SeekPetsList beans on the item_seekpet layout. New rows
 * are inflated once and tagged with a ManagementSeekViewHolder holding four views, and recycled
 * rows reuse that holder. Each row shows the first image, if any, plus description, address and
 * formatted time. The list is the caller's own and is read on every call.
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
import com.belvoro.house.activity.ManagementSeek;
import com.belvoro.house.bean.SeekPetsBean;
import com.belvoro.house.utils.DateUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 管理中心寻宠启示
 */
public class ManagementSeekAdapter extends BaseAdapter {
    private Context context;
    private List<SeekPetsBean.SeekPetsData.SeekPetsList> list;

    /**
     * Keeps the passed list by reference; nothing here copies or filters it.
     */
    public ManagementSeekAdapter(ManagementSeek managementSeek, List<SeekPetsBean.SeekPetsData.SeekPetsList> list) {
        this.context = managementSeek;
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
        // Returns the position as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManagementSeekViewHolder managementSeekViewHolder = null;
        View view = convertView;
        // Only four views are looked up, so the status labels in item_seekpet keep whatever state
        // the layout gives them.
        if (view == null) {
            managementSeekViewHolder = new ManagementSeekViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_seekpet, null);
            managementSeekViewHolder.xclbimg = (ImageView) view.findViewById(R.id.xclbimg);
            managementSeekViewHolder.xclbms = (TextView) view.findViewById(R.id.xclbms);
            managementSeekViewHolder.xclbdz = (TextView) view.findViewById(R.id.xclbdz);
            managementSeekViewHolder.xclbsj = (TextView) view.findViewById(R.id.xclbsj);
            view.setTag(managementSeekViewHolder);
        } else {
            managementSeekViewHolder = (ManagementSeekViewHolder) view.getTag();
        }
        // Unlike the other list adapters, this one checks the image string for null first. When it
        // is null no load starts, and the ImageView keeps what it last showed, which on a recycled
        // row is the previous row's image.
        if (list.get(position).getXungImgs() != null) {
            // Removes spaces, splits on commas, and uses the first piece. For example, "
            // /d.jpg,/e.jpg" gives "/d.jpg". An empty string gives [""], so the bare prefix is
            // loaded.
            List<String> strings = Arrays.asList(list.get(position).getXungImgs().replace(" ", "").split(","));
            Glide.with(context).load("https://203.0.113.1:8091/doghouse" + strings.get(0)).into(managementSeekViewHolder.xclbimg);
        }
        managementSeekViewHolder.xclbms.setText(list.get(position).getXungContext());
        managementSeekViewHolder.xclbdz.setText(list.get(position).getXungAddress());
        String dateToString = DateUtil.getDateToString(list.get(position).getXungTime(), "yyyy.MM.dd HH:mm:ss");
        managementSeekViewHolder.xclbsj.setText(dateToString);
        return view;
    }
}
