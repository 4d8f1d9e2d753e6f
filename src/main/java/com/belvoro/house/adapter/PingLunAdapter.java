/*
 * Lists PingLunList entries. Each row shows an avatar loaded from a fixed server base address
 * joined with the entry's image path, the content text, a time formatted as "yyyy.MM.dd HH:mm:ss"
 * and a name. Rows reuse their child views through a holder kept in the view's tag. Tapping the
 * avatar starts YHXinXiActivity and passes the entry's getmId() as the "userId" extra.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.activity.YHXinXiActivity;
import com.belvoro.house.bean.PingLunBean;
import com.belvoro.house.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PingLunAdapter extends BaseAdapter{
    private Context context;
    private List<PingLunBean.PingLunData.PingLunList> list;

    public PingLunAdapter(Context context, List<PingLunBean.PingLunData.PingLunList> list) {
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
        ViewHolderpinglun viewHolderpinglun;
        if (convertView == null) {
            viewHolderpinglun = new ViewHolderpinglun();
            // Inflated with a null parent, so layout_ attributes on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pinglun, null);
            viewHolderpinglun.name = (TextView) convertView.findViewById(R.id.pinglunname);
            viewHolderpinglun.touxiang = (CircleImageView) convertView.findViewById(R.id.pingluntouxiang);
            viewHolderpinglun.shijian = (TextView) convertView.findViewById(R.id.pinglunshijian);
            viewHolderpinglun.neirong = (TextView) convertView.findViewById(R.id.pinglunneirong);
            convertView.setTag(viewHolderpinglun);
        } else viewHolderpinglun = (ViewHolderpinglun) convertView.getTag();

        // getmImg() is appended as it is to the base address, with nothing added between them.
        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(position).getmImg())
                .into(viewHolderpinglun.touxiang);
        viewHolderpinglun.neirong.setText(list.get(position).getPlContent());
        // getPlTime() is turned into text by DateUtil.getDateToString using this fixed pattern.
        String date = DateUtil.getDateToString(list.get(position).getPlTime(), "yyyy.MM.dd HH:mm:ss");
        viewHolderpinglun.shijian.setText(""+date);
        viewHolderpinglun.name.setText(list.get(position).getmName());
        // A new listener is set on each bind and replaces the old one, so a recycled row opens the
        // user for its current position.
        viewHolderpinglun.touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, YHXinXiActivity.class);
                // position is the final parameter captured at bind time, and the list is read at
                // click time, so the entry used is the one at that index when the avatar is
                // tapped.
                intent.putExtra("userId",list.get(position).getmId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }



}
