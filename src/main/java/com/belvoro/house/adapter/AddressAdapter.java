/*
 * Backs a list of delivery addresses: each row shows name, phone and address text from an
 * AddressList entry, plus a checkbox that flips a selected state and a delete link. Rows are
 * inflated once and recycled through a ViewHolder stored in the view's tag. The delete link
 * carries its row position in its own tag, so its one listener looks up the right entry on every
 * click. Deleting sends a signed POST and, on a zero result code, opens DeliveryAddressActivity
 * instead of changing this list.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.activity.DeliveryAddressActivity;
import com.belvoro.house.bean.AddressBean;
import com.belvoro.house.bean.BaseBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    private String[] addressname = { "张三", "李四" };
    /**
     * Entries shown, indexed by row position; this adapter reads from the list but never changes
     * it.
     */
    private List<AddressBean.AddressData.AddressList> list;
    LayoutInflater layoutInflater;

    public AddressAdapter(Context context, List<AddressBean.AddressData.AddressList> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(final int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            // Each row gets full width and a fixed height of 360 pixels, set here because the
            // layout is inflated with no parent.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 360);
            view.setLayoutParams(layoutParams);
            holder.tv_addressname = (TextView) view.findViewById(R.id.tv_addressusername);
            holder.tv_addressname.setText(list.get(position).getShdzName());
            holder.phone = (TextView) view.findViewById(R.id.phone);
            holder.phone.setText(list.get(position).getShdzPhone());
            holder.dizhi = (TextView) view.findViewById(R.id.dizhi);
            holder.dizhi.setText(list.get(position).getShdzUrl());
            holder.cbmoren = (CheckBox) view.findViewById(R.id.cb_moren);
            // Tag 0 means not selected and 1 means selected; the click listener below flips
            // between the two and mirrors the state in setSelected.
            holder.cbmoren.setTag(0);
            holder.cbmoren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Integer.valueOf(...).equals is used because the tag is an Object; a tag with
                    // any other value leaves the box untouched.
                    if (Integer.valueOf(0).equals(view.getTag())) {
                        view.setSelected(true);
                        view.setTag(1);
                    } else if (Integer.valueOf(1).equals(view.getTag())) {
                        view.setSelected(false);
                        view.setTag(0);
                    }
                }
            });
            holder.addressdelete = (TextView) view.findViewById(R.id.tv_addressdelete);
            holder.addressdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                    // The position comes from the tag set at the end of getView, so a recycled row
                    // deletes the entry it shows now, not the one it was created for.
                    map.put("shdzId", "" + list.get((Integer) v.getTag()).getShdzId());
                    Long time = System.currentTimeMillis();
                    // The sign covers the timestamp, key, action name and the flattened params;
                    // timestamp and sign go into the map only after signing, so they are not part
                    // of the signed text.
                    String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "deleteShippingAddress");
                    Map<String, String> stringMap = UtilsPaixu.sortMap(map);
                    stringMap.put("timestamp", time + "");
                    stringMap.put("sign", sign);
                    OkHttpUtils
                            .post()
                            .url("https://203.0.113.1:8091/doghouse/api/shippingAddress/deleteShippingAddress")
                            .params(stringMap)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // On failure the dialog is closed and no entry is removed.
                            UtilBox.TER(context);
                            UtilBox.dismissDialog();
                        }

                        @Override
                        public void onResponse(String response) {
                            UtilBox.dismissDialog();
                            Log.e("获取启动页", "onResponse: " + response);
                            BaseBean bean = JSON.parseObject(response, BaseBean.class);
                            // Any non-zero result code counts as failure, and the server's message
                            // is shown instead.
                            if (bean.getResultCode() != 0) {
                                ToastUtils.showToast(context, bean.getMsg());
                                return;
                            }
                            ToastUtils.showToast(context, "已删除");
                            // Opens the address screen once the request has returned.
                            Intent intent = new Intent(context, DeliveryAddressActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Runs for new and recycled rows alike, so the text always matches the current position.
        holder.tv_addressname.setText(list.get(position).getShdzName());
        holder.phone.setText(list.get(position).getShdzPhone());
        holder.dizhi.setText(list.get(position).getShdzUrl());
        // Refreshed on every call so the delete handler reads the current position.
        holder.addressdelete.setTag(position);
        return view;
    }


}
