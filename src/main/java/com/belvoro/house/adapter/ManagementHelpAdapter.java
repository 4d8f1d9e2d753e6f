/*
 * Feeds a ListView with rows built from ManagementHelpList beans, reusing the item_managementgive
 * layout and its glzxsy view ids through its own ManagementHelpViewHolder. getView inflates and
 * caches views only for new rows. It then sets the first image, description, address, formatted
 * time and one of two status labels from the bean at that position. The list is held by reference
 * and read on every call.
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
import com.belvoro.house.activity.ManagementHelp;
import com.belvoro.house.bean.ManagementHelpBean;
import com.belvoro.house.utils.DateUtil;

import java.util.Arrays;
import java.util.List;

public class ManagementHelpAdapter extends BaseAdapter{
    private Context context;
    private List<ManagementHelpBean.ManagementHelpData.ManagementHelpList> list;

    /**
     * Stores the activity as the context and the caller's list as is, with no copy.
     */
    public ManagementHelpAdapter(ManagementHelp context, List<ManagementHelpBean.ManagementHelpData.ManagementHelpList> list) {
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
        // Ids equal positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManagementHelpViewHolder managementHelpViewHolder = null;
        View view = convertView;
        // A null convertView means a fresh row: inflate, look up the six views, and tag the row
        // with the holder so later reuse skips the lookups.
        if (view == null) {
            managementHelpViewHolder = new ManagementHelpViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_managementgive, null);
            managementHelpViewHolder.glzxsylbimg = (ImageView) view.findViewById(R.id.glzxsylbimg);
            managementHelpViewHolder.miaoshu = (TextView) view.findViewById(R.id.glzxsylbms);
            managementHelpViewHolder.dizhi = (TextView) view.findViewById(R.id.glzxsylbdz);
            managementHelpViewHolder.shijian = (TextView) view.findViewById(R.id.glzxsylbsj);
            managementHelpViewHolder.status = (TextView) view.findViewById(R.id.glzxsystatus);
            managementHelpViewHolder.statuss = (TextView) view.findViewById(R.id.glzxsystatuss);
            view.setTag(managementHelpViewHolder);
        }else {
            managementHelpViewHolder = (ManagementHelpViewHolder) view.getTag();
        }
   // Strips spaces and splits on commas, and only the first piece becomes the image path. For
   // example, "/x.jpg, /y.jpg" gives "/x.jpg". An empty value yields [""], so only the server
   // prefix is requested.
   List<String> imgSplit = Arrays.asList(list.get(position).getFaximgs().replace(" ", "").split(","));
        Glide.with(context).load("https://203.0.113.1:8091/doghouse" + imgSplit.get(0)).into(managementHelpViewHolder.glzxsylbimg);
        managementHelpViewHolder.miaoshu.setText(list.get(position).getFaxcontext());
        managementHelpViewHolder.dizhi.setText(list.get(position).getFaxaddress());
        String dateToString = DateUtil.getDateToString(list.get(position).getFaxtime(), "yyyy.MM.dd HH:mm:ss");
        managementHelpViewHolder.shijian.setText(dateToString);
        // A flag of 0 shows status and hides statuss, and 1 does the reverse. Other values leave
        // both as they were on the reused row.
        if (list.get(position).getFaxisfenpei() == 0) {
            managementHelpViewHolder.status.setVisibility(view.VISIBLE);
            managementHelpViewHolder.statuss.setVisibility(view.GONE);
        } else if (list.get(position).getFaxisfenpei() == 1) {
            managementHelpViewHolder.status.setVisibility(view.GONE);
            managementHelpViewHolder.statuss.setVisibility(view.VISIBLE);
        }
        return view;
    }
}
