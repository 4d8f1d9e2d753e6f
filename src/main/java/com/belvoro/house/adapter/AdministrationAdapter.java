/*
 * Backs a list of video entries: each row shows a cover image, a title and a like count, plus an
 * edit area that opens a bottom popup with edit and delete options. Row views are inflated once,
 * kept with a ViewHolder in the view tag, and rebound on every call. The edit area's tag holds the
 * current position, so its listener, installed only when the row is created, acts on the right
 * entry. Deleting sends a signed POST and, on a zero result code, removes the entry from the
 * backing list and refreshes the adapter.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.StaggeredGridView;
import com.belvoro.house.R;
import com.belvoro.house.bean.BaseBean;
import com.belvoro.house.bean.SPGuanLiBean;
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

public class AdministrationAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater layoutInflater;
    /**
     * Shared with the caller; a successful delete removes the entry from this same list object.
     */
    private List<SPGuanLiBean.SPGuanLiData.SPGuanLiList> list;

    public AdministrationAdapter(Context context, List<SPGuanLiBean.SPGuanLiData.SPGuanLiList> list) {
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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Final so the click listener below can show the popup anchored to this holder's layout.
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_administration, null);
            // Each row gets full width and a fixed height of 700 pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 700);
            view.setLayoutParams(layoutParams);
            holder.iv_videoimage = (ImageView) view.findViewById(R.id.iv_videoimage);
            holder.gridView = (StaggeredGridView) view.findViewById(R.id.gv_shortvideo);
            holder.bianji = (LinearLayout) view.findViewById(R.id.bianji);
            holder.bianjishipin = (RelativeLayout) view.findViewById(R.id.rl_bianjishipin);
            holder.gldz = (TextView) view.findViewById(R.id.gldianzan);
            holder.spglname = (TextView) view.findViewById(R.id.spglname);
            holder.bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read from the tag, not from the getView argument, because this listener is
                    // created once per row view and the view is later reused for other positions.
                    final int position = (Integer) v.getTag();
                    View view = LayoutInflater.from(context).inflate(R.layout.item_bianjishanchu, null);
                    // A new popup is built on each click, full width and as tall as its content.
                    final PopupWindow pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    // With outside touch, a background and focus all set, a tap outside the popup
                    // dismisses it.
                    pop.setOutsideTouchable(true);
                    pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
                    pop.setFocusable(true);
                    //将Pop显示在布局的底部
                    pop.showAtLocation(holder.bianjishipin, Gravity.BOTTOM, 0, 0);
                    TextView shanchu = (TextView) view.findViewById(R.id.spglshanchu);
                    TextView bianji = (TextView) view.findViewById(R.id.spglbj);
                    bianji.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    shanchu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is closed before the request starts, so it is gone
                            // whatever the outcome.
                            pop.dismiss();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                            map.put("spId", "" + list.get(position).getSpId());
                            Long time = System.currentTimeMillis();
                            // Signed the same way as the address delete: the flattened params with
                            // timestamp, key and action name; timestamp and sign are added to the
                            // map after signing.
                            String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "deleteMyAdminVideo");
                            Map<String, String> stringMap = UtilsPaixu.sortMap(map);
                            stringMap.put("timestamp", time + "");
                            stringMap.put("sign", sign);
                            OkHttpUtils
                                    .post()
                                    .url("https://203.0.113.1:8091/doghouse/api/AdminVideos/deleteMyAdminVideo")
                                    .params(stringMap)
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(context);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);
                                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                                    // A non-zero result code shows the server message and leaves
                                    // the list unchanged.
                                    if (bean.getResultCode() != 0) {
                                        ToastUtils.showToast(context, bean.getMsg());
                                        return;
                                    }
                                    // The row is dropped locally and the list redrawn without
                                    // reloading from the server.
                                    list.remove(position);
                                    // notifyDataSetChanged makes the list rebind its rows, so
                                    // later rows shift up and get new position tags.
                                    AdministrationAdapter.this.notifyDataSetChanged();
                                    ToastUtils.showToast(context, "删除成功");
                                }
                            });
                        }
                    });
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set on every bind so the popup's delete acts on the row now shown.
        holder.bianji.setTag(position);
        // Concatenating with "" turns the number into text, because an int passed to setText would
        // be taken as a resource id.
        holder.gldz.setText("" + list.get(position).getSpLikeNum());
        holder.spglname.setText(list.get(position).getSpTitle() + "");
        // The entry's cover path is appended to the server base, and a placeholder shows until the
        // image loads.
        Glide.with(context).load("https://203.0.113.1:8091/doghouse" + list.get(position).getSpCoverAddr()).placeholder(R.mipmap.zwt).into(holder.iv_videoimage);
        return view;
    }

    /**
     * Views of one row, cached in the row's tag to skip repeated lookups.
     */
    class ViewHolder {
        public ImageView iv_videoimage;
        public StaggeredGridView gridView;
        public LinearLayout bianji;
        public RelativeLayout bianjishipin;
        public TextView gldz;
        public TextView spglname;

        public PopupWindow pop;

    }
}
