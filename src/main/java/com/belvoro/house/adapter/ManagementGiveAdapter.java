/*
 * Feeds a ListView with rows built from ManagementGiveList beans. A new row inflates
 * item_managementgive and caches its six views in a ManagementGiveViewHolder set as the tag, while
 * recycled rows take the holder back from the tag. Each call then fills the row from the bean at
 * that position: first image, description, address, formatted time, and one of two status labels
 * picked by the isfenpei flag. The bean list is read directly, never copied.
 */
package com.belvoro.house.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.activity.ManagementGive;
import com.belvoro.house.bean.ManagementGiveBean;
import com.belvoro.house.utils.DateUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 管理中心送养申请
 */
public class ManagementGiveAdapter extends BaseAdapter {
    private Context context;
    private List<ManagementGiveBean.ManagementGiveData.ManagementGiveList> list;

    /**
     * The caller's list is kept by reference; the adapter adds no copy or checks of its own.
     */
    public ManagementGiveAdapter(ManagementGive managementGive, List<ManagementGiveBean.ManagementGiveData.ManagementGiveList> list) {
        this.context = managementGive;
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
        // Position is reused as the id, so ids are not stable across list changes.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManagementGiveViewHolder managementGiveViewHolder = null;
        View view = convertView;
        // Only a missing convertView leads to inflation; otherwise the holder cached in the tag is
        // reused.
        if (view == null) {
            managementGiveViewHolder = new ManagementGiveViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_managementgive, null);
            managementGiveViewHolder.glzxsylbimg = (ImageView) view.findViewById(R.id.glzxsylbimg);
            managementGiveViewHolder.glzxsylbms = (TextView) view.findViewById(R.id.glzxsylbms);
            managementGiveViewHolder.glzxsylbdz = (TextView) view.findViewById(R.id.glzxsylbdz);
            managementGiveViewHolder.glzxsylbsj = (TextView) view.findViewById(R.id.glzxsylbsj);
            managementGiveViewHolder.glzxsystatus = (TextView) view.findViewById(R.id.glzxsystatus);
            managementGiveViewHolder.glzxsystatuss = (TextView) view.findViewById(R.id.glzxsystatuss);
            view.setTag(managementGiveViewHolder);
        } else {
            managementGiveViewHolder = (ManagementGiveViewHolder) view.getTag();
        }
        // Spaces are removed before splitting on commas. For example, " /p1.png, /p2.png" gives
        // ["/p1.png", "/p2.png"], and only "/p1.png" is loaded. An empty value gives [""] and
        // loads the bare prefix. A null value is not expected here.
        List<String> imgSplit = Arrays.asList(list.get(position).getSongy_imgs().replace(" ", "").split(","));//把图片截出来
        Glide.with(context).load("https://203.0.113.1:8091/doghouse" + imgSplit.get(0)).into(managementGiveViewHolder.glzxsylbimg);//显示图片
        managementGiveViewHolder.glzxsylbms.setText(list.get(position).getSongy_context());//显示描述
        managementGiveViewHolder.glzxsylbdz.setText(list.get(position).getSongy_address());//显示送养地址
        // The bean's time value is turned into text through DateUtil using the pattern
        // year.month.day hour:minute:second.
        String dateToString = DateUtil.getDateToString(list.get(position).getSongy_time(), "yyyy.MM.dd HH:mm:ss");//显示发布时间
        managementGiveViewHolder.glzxsylbsj.setText(dateToString);
        // A flag of 1 shows glzxsystatuss and hides glzxsystatus, and 0 does the opposite. Other
        // values change neither view, so a recycled row keeps the state left by its previous row.
        if (list.get(position).getSongy_isfenpei() == 1) {
            managementGiveViewHolder.glzxsystatuss.setVisibility(view.VISIBLE);
            managementGiveViewHolder.glzxsystatus.setVisibility(view.GONE);
        } else if (list.get(position).getSongy_isfenpei() == 0) {
            managementGiveViewHolder.glzxsystatuss.setVisibility(view.GONE);
            managementGiveViewHolder.glzxsystatus.setVisibility(view.VISIBLE);
        }
        return view;
    }
}
