/*
 * Backs a ListView of orders. Each row shows an image loaded with Glide, a name, an address, the
 * total after a yuan sign, the order number, a row of star icons picked from getJdlbXj, and a
 * status label that controls which buttons appear. getView reuses recycled rows through a
 * JDOrderViewHolder stored in the view's tag, so everything a row shows is set again on each bind.
 * Delete and cancel each open a Dialog5 confirmation. On confirm they post a signed form to the
 * server, with a loading dialog shown until the callback, while pay starts ConfirmOrderActivity
 * with the order's details.
 */
package com.belvoro.house.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.activity.ConfirmOrderActivity;
import com.belvoro.house.bean.JDOrderBean;
import com.belvoro.house.popupwindow.Dialog5;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDOrderAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in, and each lookup reads it live, so a position captured in a
     * click listener refers to whatever entry sits there when the click happens.
     */
    private List<JDOrderBean.JDOrderData.JDOrderList> list;
    private Context context;

    /**
     * The Activity also serves as the Context for inflation, Glide loads, dialogs and
     * startActivity.
     */
    public JDOrderAdapter(Activity context, List<JDOrderBean.JDOrderData.JDOrderList> list) {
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
        // The row id is just the position, so ids are not stable when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final JDOrderViewHolder holder;
        // Inflate and find the child views only when there is no recycled view; otherwise the
        // holder saved in the tag is reused as is.
        if (convertView == null) {
            holder = new JDOrderViewHolder();
            // Inflated with no parent, so the XML root's layout params are not applied; the next
            // line sets match-parent width and wrap-content height so rows span the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jdo, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            holder.jdddbianhao = (TextView) convertView.findViewById(R.id.jdddbianhao);
            holder.jdddzhuangtai = (TextView) convertView.findViewById(R.id.jdddzhuangtai);
            holder.jdhjjiaqian = (TextView) convertView.findViewById(R.id.jdhjjiaqian);
            holder.jdquxiaodingdan = (Button) convertView.findViewById(R.id.jdquxiaodingdan);
            holder.jdsc = (Button) convertView.findViewById(R.id.jdsc);
            holder.jdqufukuan = (Button) convertView.findViewById(R.id.jdqufukuan);
            holder.jdddxxxingone = (ImageView) convertView.findViewById(R.id.jdddxxxingone);
            holder.jdddxxxingtwo = (ImageView) convertView.findViewById(R.id.jdddxxxingtwo);
            holder.jdddxxxingthree = (ImageView) convertView.findViewById(R.id.jdddxxxingthree);
            holder.jdddxxxingfour = (ImageView) convertView.findViewById(R.id.jdddxxxingfour);
            holder.jdddxxxingfive = (ImageView) convertView.findViewById(R.id.jdddxxxingfive);
            holder.jdddxxxingban = (ImageView) convertView.findViewById(R.id.jdddxxxingban);
            holder.jdddxximg = (ImageView) convertView.findViewById(R.id.jdddxximg);
            holder.jdddxxname = (TextView) convertView.findViewById(R.id.jdddxxname);
            holder.jdddxxdz = (TextView) convertView.findViewById(R.id.jdddxxdz);
            convertView.setTag(holder);
        } else {
            holder = (JDOrderViewHolder) convertView.getTag();
        }

        // These setters run on every bind, so a recycled row never keeps the previous order's
        // image or text.
        Glide.with(context).load(list.get(position).getJdlbZurl()).into(holder.jdddxximg);
        holder.jdddxxname.setText(list.get(position).getJdlbName());
        holder.jdddxxdz.setText(list.get(position).getJdlbDizhi());
        // The total is appended raw after the yuan sign with no formatting, so a total of 358
        // shows as ￥358.
        holder.jdhjjiaqian.setText("￥" + list.get(position).getJdydddZonge());
        holder.jdddbianhao.setText("订单编号：" + list.get(position).getJdydddDdbh());


        // Listeners are replaced on every bind, so a recycled row's buttons act on the position it
        // is currently showing.
        holder.jdsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting to the button's queue opens the dialog on a later pass of the UI thread
                // instead of inside the click dispatch.
                holder.jdsc.post(new Runnable() {
                    @Override
                    public void run() {
                        new Dialog5(context, "确定", "是否删除订单", new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs only when the dialog is confirmed; the loading dialog stays
                                // up until onError or onResponse dismisses it.
                                UtilBox.showDialog(context, "加载中");
                                Map<String, String> map = new HashMap<>();
                                // The stored int user id is turned into a string by concatenation
                                // with the empty string, because the form map only holds strings.
                                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                                map.put("jdydddId", "" + list.get(position).getJdydddId());
                                Long time = System.currentTimeMillis();
                                // The signature covers the timestamp, the sorted params as one
                                // string, the key and the action name; timestamp and sign are
                                // added to the map only afterwards, so they are not part of the
                                // signed string.
                                String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "adminDeleteOrder");
                                // sortMap is called again to build the map that is actually sent,
                                // so it holds the same two signed entries plus timestamp and sign.
                                Map<String, String> maps = UtilsPaixu.sortMap(map);
                                maps.put("timestamp", "" + time);
                                maps.put("sign", sign);
                                OkHttpUtils
                                        .post()
                                        .url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminDeleteOrder")
                                        .params(maps)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Request request, Exception e) {
                                                // On a failed request, TER is called with the
                                                // context and the loading dialog is closed.
                                                UtilBox.TER(context);
                                                UtilBox.dismissDialog();
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                UtilBox.dismissDialog();
                                                Log.e("获取启动页", "onResponse: " + response);
                                                // The response body is only logged, not parsed, and
                                                // the rows are then rebound from the list as it
                                                // currently stands.
                                                notifyDataSetChanged();
                                            }
                                        });
                            }
                        });
                    }
                });
            }

        });
        holder.jdqufukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order id, image URL and room name from the list, and the name as
                // shown in the row's TextView.
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                intent.putExtra("jdydddId", list.get(position).getJdydddId());
                intent.putExtra("img", list.get(position).getJdlbZurl());
                intent.putExtra("name", holder.jdddxxname.getText().toString());
                intent.putExtra("fx", list.get(position).getFjlbRoomName());
                context.startActivity(intent);
            }
        });
        holder.jdquxiaodingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.jdquxiaodingdan.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same flow as delete, except that the action name in both the signature
                        // and the endpoint path is the cancel one.
                        new Dialog5(context, "确定", "是否取消订单", new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilBox.showDialog(context, "加载中");
                                Map<String, String> map = new HashMap<>();
                                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                                map.put("jdydddId", "" + list.get(position).getJdydddId());
                                Long time = System.currentTimeMillis();
                                String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "adminCancelOrder");
                                Map<String, String> maps = UtilsPaixu.sortMap(map);
                                maps.put("timestamp", "" + time);
                                maps.put("sign", sign);
                                OkHttpUtils
                                        .post()
                                        .url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminCancelOrder")
                                        .params(maps)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Request request, Exception e) {
                                                UtilBox.TER(context);
                                                UtilBox.dismissDialog();
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                UtilBox.dismissDialog();
                                                Log.e("获取启动页", "onResponse: " + response);
                                                notifyDataSetChanged();
                                            }
                                        });
                            }
                        });
                    }
                });
            }

        });
        // Stars are chosen by an exact match on getJdlbXj: 79 shows one star, 66 shows one plus
        // the half icon, 69 shows two, 64 shows two plus half, 59 shows three, 49 shows three plus
        // half, 39 shows four, 29 shows four plus half, and 19 shows all five.
        if (list.get(position).getJdlbXj() == 79) {
            holder.jdddxxxingfive.setVisibility(View.GONE);
            holder.jdddxxxingfour.setVisibility(View.GONE);
            holder.jdddxxxingthree.setVisibility(View.GONE);
            holder.jdddxxxingtwo.setVisibility(View.GONE);
            holder.jdddxxxingone.setVisibility(View.VISIBLE);
            holder.jdddxxxingban.setVisibility(View.GONE);
        } else if (list.get(position).getJdlbXj() == 66) {
            holder.jdddxxxingfive.setVisibility(View.GONE);
            holder.jdddxxxingfour.setVisibility(View.GONE);
            holder.jdddxxxingthree.setVisibility(View.GONE);
            holder.jdddxxxingtwo.setVisibility(View.GONE);
            holder.jdddxxxingone.setVisibility(View.VISIBLE);
            holder.jdddxxxingban.setVisibility(View.VISIBLE);
        } else if (list.get(position).getJdlbXj() == 69) {
            holder.jdddxxxingfive.setVisibility(View.GONE);
            holder.jdddxxxingfour.setVisibility(View.GONE);
            holder.jdddxxxingthree.setVisibility(View.GONE);
            holder.jdddxxxingtwo.setVisibility(View.VISIBLE);
            holder.jdddxxxingone.setVisibility(View.VISIBLE);
            holder.jdddxxxingban.setVisibility(View.GONE);
        } else if (list.get(position).getJdlbXj() == 64) {
            holder.jdddxxxingfive.setVisibility(View.GONE);
            holder.jdddxxxingfour.setVisibility(View.GONE);
            holder.jdddxxxingthree.setVisibility(View.GONE);
            holder.jdddxxxingtwo.setVisibility(View.VISIBLE);
            holder.jdddxxxingone.setVisibility(View.VISIBLE);
            holder.jdddxxxingban.setVisibility(View.VISIBLE);
        } else if (list.get(position).getJdlbXj() == 59) {
            holder.jdddxxxingfive.setVisibility(View.GONE);
            holder.jdddxxxingfour.setVisibility(View.GONE);
            holder.jdddxxxingthree.setVisibility(View.VISIBLE);
            holder.jdddxxxingtwo.setVisibility(View.VISIBLE);
            holder.jdddxxxingone.setVisibility(View.VISIBLE);
            holder.jdddxxxingban.setVisibility(View.GONE);
        } else if (list.get(position).getJdlbXj() == 49) {
            holder.jdddxxxingfive.setVisibility(View.GONE);
            holder.jdddxxxingfour.setVisibility(View.GONE);
            holder.jdddxxxingthree.setVisibility(View.VISIBLE);
            holder.jdddxxxingtwo.setVisibility(View.VISIBLE);
            holder.jdddxxxingone.setVisibility(View.VISIBLE);
            holder.jdddxxxingban.setVisibility(View.VISIBLE);
        } else if (list.get(position).getJdlbXj() == 39) {
            holder.jdddxxxingfive.setVisibility(View.GONE);
            holder.jdddxxxingfour.setVisibility(View.VISIBLE);
            holder.jdddxxxingthree.setVisibility(View.VISIBLE);
            holder.jdddxxxingtwo.setVisibility(View.VISIBLE);
            holder.jdddxxxingone.setVisibility(View.VISIBLE);
            holder.jdddxxxingban.setVisibility(View.GONE);
        } else if (list.get(position).getJdlbXj() == 29) {
            holder.jdddxxxingfive.setVisibility(View.GONE);
            holder.jdddxxxingfour.setVisibility(View.VISIBLE);
            holder.jdddxxxingthree.setVisibility(View.VISIBLE);
            holder.jdddxxxingtwo.setVisibility(View.VISIBLE);
            holder.jdddxxxingone.setVisibility(View.VISIBLE);
            holder.jdddxxxingban.setVisibility(View.VISIBLE);
        } else if (list.get(position).getJdlbXj() == 19) {
            holder.jdddxxxingfive.setVisibility(View.VISIBLE);
            holder.jdddxxxingfour.setVisibility(View.VISIBLE);
            holder.jdddxxxingthree.setVisibility(View.VISIBLE);
            holder.jdddxxxingtwo.setVisibility(View.VISIBLE);
            holder.jdddxxxingone.setVisibility(View.VISIBLE);
            holder.jdddxxxingban.setVisibility(View.GONE);
        }


        // The status also picks the buttons. Unpaid shows cancel and pay and hides delete, while
        // paid and cancelled hide cancel and pay and show delete.
        if (list.get(position).getJdydddStatus() == 0) {//待支付
            holder.jdddzhuangtai.setText("待支付");
            holder.jdquxiaodingdan.setVisibility(View.VISIBLE);
            holder.jdqufukuan.setVisibility(View.VISIBLE);
            holder.jdsc.setVisibility(View.GONE);
        } else if (list.get(position).getJdydddStatus() == 1) {//已支付
            holder.jdddzhuangtai.setText("已支付");
            holder.jdquxiaodingdan.setVisibility(View.GONE);
            holder.jdqufukuan.setVisibility(View.GONE);
            holder.jdsc.setVisibility(View.VISIBLE);
        } else if (list.get(position).getJdydddStatus() == 2) {//已取消
            holder.jdddzhuangtai.setText("已取消");
            holder.jdquxiaodingdan.setVisibility(View.GONE);
            holder.jdqufukuan.setVisibility(View.GONE);
            holder.jdsc.setVisibility(View.VISIBLE);
        }


        return convertView;
    }


}
