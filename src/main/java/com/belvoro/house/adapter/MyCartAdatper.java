/*
 * Backs a ListView of shopping-cart rows, each showing a product image, title, two quoted option
 * names, price, quantity and a checkbox. getView inflates a row and fills its ViewHolder only when
 * no recycled view is given, and it rebinds the text on every call. The delete button's listener
 * is attached once per inflated row and reads the current position from the button's tag. It posts
 * a signed removal request, and on a response it removes that item from the shared list and
 * redraws the list.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.activity.MyCartActivity;
import com.belvoro.house.bean.MyCartBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCartAdatper extends BaseAdapter {
    private Context context;
    private List<MyCartBean.MyCartData.MyCartList> list;
    /**
     * Adapter-wide check state: 1 checks every row's box and 0 unchecks them all; any other value
     * leaves each box as it was, including a recycled row's previous state.
     */
    private int xuan;
    private List<List> xuanzhongde;

    /**
     * The list is stored by reference, so the removal in the delete callback also changes the
     * caller's list.
     */
    public MyCartAdatper(MyCartActivity con,
                         List<MyCartBean.MyCartData.MyCartList> list, int xuan) {
        this.context = con;
        this.list = list;
        this.xuan = xuan;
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
        ViewHolderMyCart holder = null;
        // A row is inflated only when there is no recycled view; otherwise the holder stored in
        // the view's tag is reused and only the binding after this block runs.
        if (convertView == null) {
            holder = new ViewHolderMyCart();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_gwcshop, null);
            holder.gwcshop = (ImageView) convertView
                    .findViewById(R.id.gwcshop);
            holder.gwcshopname = (TextView) convertView
                    .findViewById(R.id.gwcshopname);
            holder.gwcjiage = (TextView) convertView
                    .findViewById(R.id.gwcjiage);
            holder.gwckouwei = (TextView) convertView
                    .findViewById(R.id.gwckouwei);
            holder.gwcguige = (TextView) convertView
                    .findViewById(R.id.gwcguige);
            holder.gwcjian = (TextView) convertView
                    .findViewById(R.id.gwcjian);
            holder.gwcshuliang = (TextView) convertView
                    .findViewById(R.id.gwcshuliang);
            holder.gwcshanchu = (ImageView) convertView
                    .findViewById(R.id.gwcshanchu);
            holder.xuanzhong = (CheckBox) convertView
                    .findViewById(R.id.xuanzhong);
            holder.gwckouwei
                    .setText("“" + list.get(position).getShooplxName() + "”");
            holder.gwcguige.setText("“" + list.get(position).getShooplxoName() + "”");
            holder.gwcjiage.setText("￥" + list.get(position).getShoopPrice());
            holder.gwcshuliang.setText(list.get(position).getShoopgwcNum() + "");
            holder.gwcshopname.setText(list.get(position).getShoopTitle());
            if (xuan == 1) {
                holder.xuanzhong.setChecked(true);
            } else if (xuan == 0) {
                holder.xuanzhong.setChecked(false);
            }
            // The listener is created once per inflated view and outlives several positions, so it
            // cannot capture position and reads the index from the button's tag.
            holder.gwcshanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position of the row this button currently shows, refreshed on every bind
                    final int index = (Integer) v.getTag();
                    // Both keys are put again after the if, so the map ends with the same two
                    // entries on either branch.
                    Map<String, String> map = new HashMap<String, String>();
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                        map.put("shoopgwcId", list.get(index).getShoopgwcId() + "");
                    }
                    map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                    map.put("shoopgwcId", list.get(index).getShoopgwcId() + "");
                    // The sign is computed from the millisecond timestamp, the sorted parameter
                    // string, the key and the method name; the timestamp and sign are then added
                    // to the sorted map that is posted.
                    Long st = System.currentTimeMillis();
                    String str = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                    String sName = "myDeleteShangpinTrolley";
                    String Key = UtilsSign.getKey();
                    String sign = UtilsSign.getSign(st, str, Key, sName);
                    Map<String, String> map2 = UtilsPaixu.sortMap(map);
                    map2.put("timestamp", st + "");
                    map2.put("sign", sign);
                    OkHttpUtils
                            .post()
                            .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myDeleteShangpinTrolley")
                            .params(map2)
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
                                    // Index is fixed at click time; removing it shifts later items
                                    // down, and notifyDataSetChanged rebinds the rows so their
                                    // button tags match the new positions.
                                    list.remove(index);
                                    notifyDataSetChanged();
                                }
                            });
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderMyCart) convertView.getTag();
        }
        // Set on every bind, not just on inflate, so a recycled row's delete button reports the
        // position it now shows.
        holder.gwcshanchu.setTag(position);
        // The image field holds comma-separated paths, and only the first is loaded after the
        // server base, e.g. "/a.jpg,/b.jpg" loads base + "/a.jpg".
        List<String> list1 = Arrays.asList(list.get(position).getShoopZurl().replace("", "").split(","));

        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list1.get(0))
                .into(holder.gwcshop);
        holder.gwckouwei
                .setText("“" + list.get(position).getShooplxName() + "”");
        holder.gwcguige.setText("“" + list.get(position).getShooplxoName() + "”");
        holder.gwcjiage.setText("￥" + list.get(position).getShoopPrice());

        holder.gwcshuliang.setText(list.get(position).getShoopgwcNum() + "");
        // Every bind overwrites this preference, so it ends up holding the quantity of the row
        // bound most recently.
        SharedPreferenceUtil.SaveData("shuliang" ,holder.gwcshuliang.getText().toString());
        holder.gwcshopname.setText(list.get(position).getShoopTitle());
        if (xuan == 1) {
            holder.xuanzhong.setChecked(true);
        } else if (xuan == 0) {
            holder.xuanzhong.setChecked(false);
        }
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    class ViewHolderMyCart {
        public TextView gwcshopname, gwcjiage, gwcjia, gwckouwei,
                gwcguige, gwcjian, gwcshuliang;
        public ImageView gwcshop, gwcshanchu;
        public CheckBox xuanzhong;
    }

}
