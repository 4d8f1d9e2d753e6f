/*
 * Renders a list of shop orders, one row per order. Each row shows the order's total, number and
 * status label, a set of action buttons chosen by the order's integer status, and a nested
 * ListView of the order's goods fed by SCOItemAdapter. getView binds a new or recycled row through
 * the ViewHolderSCO cached in its tag, then reattaches every click listener so that each listener
 * reads the current position from the shared list. Navigation buttons start other activities with
 * order fields as Intent extras. Confirm-receipt, delete and cancel first ask in an AlertDialog,
 * then post a signed request and, on a zero result code, change the shared list and call
 * notifyDataSetChanged so the rows redraw.
 */
package com.belvoro.house.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.activity.DDXiangxi;
import com.belvoro.house.activity.SCOPayActivity1;
import com.belvoro.house.activity.SPPJActivity;
import com.belvoro.house.activity.SQTKActivity;
import com.belvoro.house.activity.SQTKActivity1;
import com.belvoro.house.bean.BaseBean;
import com.belvoro.house.bean.SCOrderBean;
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

public class SCOrderAdapter extends BaseAdapter {
    /**
     * The Activity passed in, used to inflate rows, build dialogs, show toasts and start
     * activities; AlertDialog.Builder needs an activity context, and so does startActivity without
     * a new-task flag.
     */
    private Context context;
    /**
     * The caller's own list, assigned by reference: this adapter writes statuses into it and
     * removes entries from it, so the caller sees those changes, and any change the caller makes
     * shows only after notifyDataSetChanged.
     */
    private List<SCOrderBean.SCOrderData.SCOrderList> list;
    /**
     * Replaced on every getView call, so it only ever refers to the goods adapter of the row drawn
     * most recently; each row's nested ListView keeps its own adapter.
     */
    private SCOItemAdapter scoItemAdapter;

    public SCOrderAdapter(Activity activity, List<SCOrderBean.SCOrderData.SCOrderList> sclistMyCollection) {
        context = activity;
        list = sclistMyCollection;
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
        // The position doubles as the id, so ids are not stable across deletions: after a removal,
        // every later order takes the id of the one before it.
        return position;
    }

    /**
     * Builds one order row in three steps: get the view holder, set the buttons and label for the
     * order's status, then attach the listeners and the goods sublist. All of this runs on every
     * call because a recycled row may last have shown a different order.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderSCO holder = null;
        if (convertView == null) {
            holder = new ViewHolderSCO();
            // Inflating with a null parent drops the layout parameters of the XML root, so the
            // next line sets them by hand; a ListView row needs AbsListView.LayoutParams.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sco, null);
            // Every order row gets a fixed height of 800 pixels rather than wrap content, so rows
            // have the same height whatever number of goods the nested list holds.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
            holder.ddbianhao = (TextView) convertView.findViewById(R.id.ddbianhao);
            holder.ddzhuangtai = (TextView) convertView.findViewById(R.id.ddzhuangtai);
            holder.hjjiaqian = (TextView) convertView.findViewById(R.id.hjjiaqian);
            holder.qufukuan = (Button) convertView.findViewById(R.id.qufukuan);
            holder.chakanwuliu = (Button) convertView.findViewById(R.id.chakanwuliu);
            holder.quxiaodingdan = (Button) convertView.findViewById(R.id.quxiaodingdan);
            holder.sqtk = (Button) convertView.findViewById(R.id.sqtk);
            holder.qrsh = (Button) convertView.findViewById(R.id.qrsh);
            holder.sqth = (Button) convertView.findViewById(R.id.sqth);
            holder.pj = (Button) convertView.findViewById(R.id.pj);
            holder.sc = (Button) convertView.findViewById(R.id.sc);
            holder.rl_scolist = (RelativeLayout) convertView.findViewById(R.id.rl_scolist);

            holder.scolistview = (ListView) convertView.findViewById(R.id.scolistview);
            holder.hjjiaqian.setText("合计：￥" + list.get(position).getShoopddPrice());
            holder.ddbianhao.setText("订单编号：" + list.get(position).getShoopddDdbh());
            // The holder is stored in the tag so that recycled rows skip findViewById; the views
            // are looked up only here.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderSCO) convertView.getTag();
        }
        // Set outside the if so that recycled rows show this position's total and number; the
        // price is appended by string concatenation after the "Total ¥" label.
        holder.hjjiaqian.setText("合计：￥" + list.get(position).getShoopddPrice());
        holder.ddbianhao.setText("订单编号：" + list.get(position).getShoopddDdbh());
        // Each branch sets all eight buttons explicitly because rows are recycled, and a button
        // left untouched would keep the visibility it had for the previous order. Status 0
        // (awaiting payment) shows the pay and cancel buttons.
        if (list.get(position).getShoopddStatus() == 0) {//待付款
            holder.qufukuan.setVisibility(View.VISIBLE);
            holder.quxiaodingdan.setVisibility(View.VISIBLE);
            holder.chakanwuliu.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.GONE);
            holder.qrsh.setVisibility(View.GONE);
            holder.sqth.setVisibility(View.GONE);
            holder.pj.setVisibility(View.GONE);
            holder.sc.setVisibility(View.GONE);
            holder.ddzhuangtai.setText("待付款");
        } else if (list.get(position).getShoopddStatus() == 1) {//待发货
            holder.qufukuan.setVisibility(View.GONE);
            holder.quxiaodingdan.setVisibility(View.GONE);
            holder.chakanwuliu.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.VISIBLE);
            holder.qrsh.setVisibility(View.GONE);
            holder.sqth.setVisibility(View.GONE);
            holder.pj.setVisibility(View.GONE);
            holder.sc.setVisibility(View.GONE);
            holder.ddzhuangtai.setText("待发货");
        } else if (list.get(position).getShoopddStatus() == 2) {//待收货
            holder.qufukuan.setVisibility(View.GONE);
            holder.quxiaodingdan.setVisibility(View.GONE);
            holder.chakanwuliu.setVisibility(View.VISIBLE);
            holder.sqtk.setVisibility(View.GONE);
            holder.qrsh.setVisibility(View.VISIBLE);
            holder.sqth.setVisibility(View.VISIBLE);
            holder.pj.setVisibility(View.GONE);
            holder.sc.setVisibility(View.GONE);
            holder.ddzhuangtai.setText("待收货");
        } else if (list.get(position).getShoopddStatus() == 3) {//已完成
            holder.qufukuan.setVisibility(View.GONE);
            holder.quxiaodingdan.setVisibility(View.GONE);
            holder.chakanwuliu.setVisibility(View.VISIBLE);
            holder.sqtk.setVisibility(View.GONE);
            holder.qrsh.setVisibility(View.GONE);
            holder.sqth.setVisibility(View.GONE);
            holder.pj.setVisibility(View.VISIBLE);
            holder.sc.setVisibility(View.GONE);
            holder.ddzhuangtai.setText("已完成");
        } else if (list.get(position).getShoopddStatus() == 4) {//已取消
            holder.qufukuan.setVisibility(View.GONE);
            holder.quxiaodingdan.setVisibility(View.GONE);
            holder.chakanwuliu.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.GONE);
            holder.qrsh.setVisibility(View.GONE);
            holder.sqth.setVisibility(View.GONE);
            holder.pj.setVisibility(View.GONE);
            holder.sc.setVisibility(View.VISIBLE);
            holder.ddzhuangtai.setText("已取消");
        } else if (list.get(position).getShoopddStatus() == 5) {//退款中
            holder.qufukuan.setVisibility(View.GONE);
            holder.quxiaodingdan.setVisibility(View.GONE);
            holder.chakanwuliu.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.GONE);
            holder.qrsh.setVisibility(View.GONE);
            holder.sqth.setVisibility(View.GONE);
            holder.pj.setVisibility(View.GONE);
            holder.sc.setVisibility(View.GONE);
            holder.ddzhuangtai.setText("退款中");
        } else if (list.get(position).getShoopddStatus() == 6) {//退款成功
            holder.qufukuan.setVisibility(View.GONE);
            holder.quxiaodingdan.setVisibility(View.GONE);
            holder.chakanwuliu.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.GONE);
            holder.qrsh.setVisibility(View.GONE);
            holder.sqth.setVisibility(View.GONE);
            holder.pj.setVisibility(View.GONE);
            holder.sc.setVisibility(View.GONE);
            holder.ddzhuangtai.setText("退款成功");
        } else if (list.get(position).getShoopddStatus() == 7) {//退货中
            holder.qufukuan.setVisibility(View.GONE);
            holder.quxiaodingdan.setVisibility(View.GONE);
            holder.chakanwuliu.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.GONE);
            holder.qrsh.setVisibility(View.GONE);
            holder.sqth.setVisibility(View.GONE);
            holder.pj.setVisibility(View.GONE);
            holder.sc.setVisibility(View.GONE);
            holder.ddzhuangtai.setText("退货中");
        } else if (list.get(position).getShoopddStatus() == 8) {//退货成功
            holder.qufukuan.setVisibility(View.GONE);
            holder.quxiaodingdan.setVisibility(View.GONE);
            holder.chakanwuliu.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.GONE);
            holder.qrsh.setVisibility(View.GONE);
            holder.sqth.setVisibility(View.GONE);
            holder.pj.setVisibility(View.GONE);
            holder.sc.setVisibility(View.GONE);
            holder.ddzhuangtai.setText("退货成功");
        }
        // Listeners are attached on every call, not only when the row is created, because each
        // anonymous listener captures this call's final position; a listener kept from creation
        // would act on whichever order first used the recycled view. The review screen receives
        // getShoopId as "Id" and getShoopZurl as "tu".
        holder.pj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SPPJActivity.class);
                intent.putExtra("Id", list.get(position).getShoopId());
                intent.putExtra("tu", list.get(position).getShoopZurl());
                context.startActivity(intent);
            }
        });
        holder.qrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent until the user picks "是" (yes); "否" (no) only dismisses the
                // dialog.
                new AlertDialog.Builder(context)
                        .setTitle("收货")
                        .setMessage("是否收货")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The signature is computed from the timestamp, the sorted userId
                                // and shoopddId pairs turned into a string, the key from
                                // UtilsSign.getKey and the API method name. Timestamp and sign are
                                // added to the posted map only after that, so they are not part of
                                // the parameter string the signature covers.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                params.put("shoopddId", list.get(position).getShoopddId() + "");
                                Long timestamp = System.currentTimeMillis();
                                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "myShangpinQuerenOrder");
                                Map<String, String> map = UtilsPaixu.sortMap(params);
                                map.put("timestamp", timestamp + "");
                                map.put("sign", sign);
                                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinQuerenOrder").params(map).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(context);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String s) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: " + s);
                                        BaseBean bean = JSON.parseObject(s, BaseBean.class);
                                        // A result code of 0 means success: the order's status
                                        // becomes 3 locally, with no reload, and
                                        // notifyDataSetChanged redraws it with the completed label
                                        // and buttons. Any other code shows the server's msg as a
                                        // toast.
                                        if (bean.getResultCode() == 0) {
                                            list.get(position).setShoopddStatus(3);
                                            notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showToast(context, bean.getMsg());
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        })
                        .show();
            }
        });
        holder.sqth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The return request opens SQTKActivity1 with the price as "je" and the order's
                // getShoopddId under the key "shoopId"; the sqtk refund button sends the same
                // extras to SQTKActivity.
                Intent intent = new Intent(context, SQTKActivity1.class);
                intent.putExtra("je", list.get(position).getShoopddPrice());
                intent.putExtra("shoopId", list.get(position).getShoopddId());
                context.startActivity(intent);
            }
        });
        holder.qufukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment screen gets the order id as "shoopddId" and the price as "paymoney".
                context.startActivity(new Intent(context, SCOPayActivity1.class).putExtra("shoopddId", list.get(position).getShoopddId()).putExtra("paymoney", (list.get(position).getShoopddPrice())));
            }
        });
        holder.sqtk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SQTKActivity.class);
                intent.putExtra("je", list.get(position).getShoopddPrice());
                intent.putExtra("shoopId", list.get(position).getShoopddId());
                context.startActivity(intent);
            }
        });
        holder.rl_scolist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row area opens the order detail screen. "ddstatus" is put only for
                // statuses 0 to 4, so for statuses 5 to 8 DDXiangxi receives no status extra.
                Intent intent = new Intent(context, DDXiangxi.class);
                if (list.get(position).getShoopddStatus() == 0) {
                    intent.putExtra("ddstatus", 0);
                } else if (list.get(position).getShoopddStatus() == 1) {
                    intent.putExtra("ddstatus", 1);
                } else if (list.get(position).getShoopddStatus() == 2) {
                    intent.putExtra("ddstatus", 2);
                } else if (list.get(position).getShoopddStatus() == 3) {
                    intent.putExtra("ddstatus", 3);
                } else if (list.get(position).getShoopddStatus() == 4) {
                    intent.putExtra("ddstatus", 4);
                }
                intent.putExtra("ddId", list.get(position).getShoopddId());
                intent.putExtra("paymoney", (list.get(position).getShoopddPrice()));
                context.startActivity(intent);
            }
        });
        holder.sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("删除")
                        .setMessage("是否删除")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Deletion is signed the same way as confirm receipt, with
                                // "myShangpinShanchuOrder" as the method name.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                params.put("shoopddId", list.get(position).getShoopddId() + "");
                                Long timestamp = System.currentTimeMillis();
                                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "myShangpinShanchuOrder");
                                Map<String, String> map = UtilsPaixu.sortMap(params);
                                map.put("timestamp", timestamp + "");
                                map.put("sign", sign);
                                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinShanchuOrder").params(map).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(context);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String s) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: " + s);
                                        // On code 0 the order is removed from the shared list, so
                                        // getCount drops by one and the following rows move up;
                                        // any other code leaves the list as it was and shows no
                                        // message.
                                        if (JSON.parseObject(s, BaseBean.class).getResultCode() == 0) {
                                            list.remove(position);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        })
                        .show();
            }
        });
        holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("取消")
                        .setMessage("是否取消订单")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Cancellation is signed the same way, with
                                // "myShangpinQuxiaoOrder" as the method name.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                params.put("shoopddId", list.get(position).getShoopddId() + "");
                                Long timestamp = System.currentTimeMillis();
                                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "myShangpinQuxiaoOrder");
                                Map<String, String> map = UtilsPaixu.sortMap(params);
                                map.put("timestamp", timestamp + "");
                                map.put("sign", sign);
                                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinQuxiaoOrder").params(map).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(context);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String s) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: " + s);
                                        // On code 0 the order becomes status 4 locally, so the
                                        // redraw shows the cancelled label and only the delete
                                        // button; other codes change nothing and show no message.
                                        if (JSON.parseObject(s, BaseBean.class).getResultCode() == 0) {
                                            list.get(position).setShoopddStatus(4);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        })
                        .show();
            }
        });
        // A new SCOItemAdapter is built from this order on every call, because the recycled nested
        // ListView may still hold a previous order's goods.
        scoItemAdapter = new SCOItemAdapter(context, list.get(position));
        holder.scolistview.setAdapter(scoItemAdapter);
        holder.scolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The inner list shows the goods of this order, so the order itself is looked up by position
                Intent intent = new Intent(context, DDXiangxi.class);
                // Besides the extras sent by the row click, this also passes getShoopId as "Id"
                // and getShoopZurl as "sptp"; the clicked goods index i is not used.
                if (list.get(position).getShoopddStatus() == 0) {
                    intent.putExtra("ddstatus", 0);
                } else if (list.get(position).getShoopddStatus() == 1) {
                    intent.putExtra("ddstatus", 1);
                } else if (list.get(position).getShoopddStatus() == 2) {
                    intent.putExtra("ddstatus", 2);
                } else if (list.get(position).getShoopddStatus() == 3) {
                    intent.putExtra("ddstatus", 3);
                } else if (list.get(position).getShoopddStatus() == 4) {
                    intent.putExtra("ddstatus", 4);
                }
                intent.putExtra("Id", list.get(position).getShoopId());
                intent.putExtra("sptp", list.get(position).getShoopZurl());
                intent.putExtra("ddId", list.get(position).getShoopddId());
                intent.putExtra("paymoney", (list.get(position).getShoopddPrice()));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views in the convertView tag: ddbianhao, ddzhuangtai and hjjiaqian show the
     * number, status label and total, the Buttons are toggled per status, rl_scolist is the
     * clickable row area, and scolistview holds the goods.
     */
    class ViewHolderSCO {
        public TextView ddbianhao;
        public TextView ddzhuangtai;
        public TextView hjjiaqian;
        public Button qufukuan;
        public Button chakanwuliu;
        public Button quxiaodingdan;
        public Button sqtk;
        public Button qrsh;
        public Button sqth;
        public Button pj;
        public Button sc;
        public RelativeLayout rl_scolist;
        public ListView scolistview;
    }

}
