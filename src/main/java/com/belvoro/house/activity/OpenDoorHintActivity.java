/*
 * Runs the request chain that checks an order out of a house and opens its door, with dialogs
 * shown between the steps. The cancel button starts initData, which loads the user's tickets,
 * keeps the usable ones in list, and then calls openDoor("leave"). That path goes through
 * beforeOpenDoor, polls openDoor, asks for confirmation and an optional ticket choice, and ends in
 * leave(), which settles the order and closes the screen. Each request signs the sorted parameters
 * with a timestamp and an action name, then posts them with the timestamp and signature appended.
 * The list and ticketId fields carry state between these asynchronous callbacks.
 */
package com.belvoro.house.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.bean.BaseBean;
import com.belvoro.house.bean.LeaveBean;
import com.belvoro.house.bean.YouHuiQuan;
import com.belvoro.house.popupwindow.Dialog;
import com.belvoro.house.popupwindow.DialogMessage;
import com.belvoro.house.popupwindow.DialogSelectTicket;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OpenDoorHintActivity extends BaseActivity {

    @BindView(R.id.pay_cancel_btn)
    TextView payCancelBtn;
    @BindView(R.id.pay_commit_btn)
    TextView payCommitBtn;
    /**
     * Tickets from the last initData response that are in state "1" and whose rulerMoney does not
     * exceed the intent's "money". When this list is empty, the confirmation dialog calls leave()
     * directly instead of offering a choice.
     */
    private List<YouHuiQuan.DataBeanX.DataBean> list = new ArrayList();
    /**
     * Ticket picked in DialogSelectTicket and sent by leave(). It keeps its value across repeated
     * leave() calls and stays "" when the list was empty or nothing was chosen.
     */
    private String ticketId="";

    @Override
    public int setBaseView() {
        return R.layout.activity_open_door_hint;
    }

    @Override
    public String setTitleText() {
        return "开门";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The cancel button starts the whole leave chain through initData, while the commit button
     * only closes the screen without sending any request.
     */
    @OnClick({R.id.pay_cancel_btn, R.id.pay_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_cancel_btn:
                initData();

                break;
            case R.id.pay_commit_btn:
                finish();
                break;
        }
    }

    /**
     * Fetches the user's ticket list and filters it into list. It continues with openDoor("leave")
     * only on resultCode 0; on other codes or a network error the chain stops here.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        // Asks for up to 1500 rows on page 1, so that one request is expected to cover all of the
        // user's tickets.
        map.put("rows", "1500");
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Long timeLong = System.currentTimeMillis();
        // The signature covers the sorted parameter string, the timestamp, the key and the action
        // name. Timestamp and sign are put into map5 only after that string is built, so they are
        // not part of the signed parameters.
        String sign = UtilsSign.getSign(timeLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)),
                UtilsSign.getKey(), "myTicketList");
        Map<String, String> map5 = UtilsPaixu.sortMap(map);
        map5.put("timestamp", timeLong + "");
        map5.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//userManager/myTicketList").params(map5).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                Log.e("我的账户", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Logger.s("优惠券", response);
                YouHuiQuan youHuiQuan = new Gson().fromJson(response, YouHuiQuan.class);
                if (youHuiQuan.getResultCode() == 0) {
                    // Cleared before refilling, so a repeated call does not keep tickets from an
                    // earlier response.
                    list.clear();
                    for (YouHuiQuan.DataBeanX.DataBean data : youHuiQuan.getData().getData()) {
                        // Keeps a ticket only when its state is "1" and the order amount covers
                        // its threshold. For example, with a "money" extra of 50.0, a rulerMoney
                        // of "30" is kept and "80" is dropped. Without the extra the amount
                        // defaults to 0.0, so only thresholds of 0 or less pass.
                        if ("1".equals(data.getState()) && getIntent().getDoubleExtra("money",0.0) >= Double.valueOf(data.getRulerMoney())) {
                            list.add(data);
                        }
                    }
                   // Runs even when no ticket passed the filter; an empty list is handled later at
                   // the confirmation step.
                   openDoor("leave");
                }
            }
        });

    }

    /**
     * 点击开门之前的接口
     * type  leave:离开  join:加入  open:开门
     */
    private void openDoor(String type) {
        // The loading dialog opened here stays up across the following requests. It is dismissed
        // by whichever later callback ends the chain or reports a failure.
        UtilBox.showDialog(mContext,"加载中");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));
        Long timeLong = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timeLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)),
                UtilsSign.getKey(), "beforeOpenDoor");
        Map<String, String> map5 = UtilsPaixu.sortMap(map);
        map5.put("timestamp", timeLong + "");
        map5.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/beforeOpenDoor").params(map5).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {
                Log.e("开门", "onResponse: " + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean.getResultCode() == 0) {
                    // Type "leave" goes on to poll the door state. Any other type re-runs the
                    // beforeOpenDoor check through open1 before acting on "join" or "open".
                    if("leave".equals(type)){//离开
                        getDoorStatus();
                    }else {
                        open1(type);
                    }
                } else {
                    // A non-zero code ends the chain here and shows the server's message.
                    UtilBox.dismissDialog();
                    ToastUtils.showToast(mContext, baseBean.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
               UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }
        });
    }

    /**
     * 获取开门状态
     */
    private void getDoorStatus() {
        // Posts the openDoor action and acts on its resultCode: 0 closes the loading dialog and
        // asks for confirmation, 2 asks again, and any other code shows the server's message.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));
        Long timeLong = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timeLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)),
                UtilsSign.getKey(), "openDoor");
        Map<String, String> map5 = UtilsPaixu.sortMap(map);
        map5.put("timestamp", timeLong + "");
        map5.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/openDoor").params(map5).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {
                Log.e("开门状态", "onResponse: " + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean.getResultCode() == 0) {
                    UtilBox.dismissDialog();
                    // The order is settled only after the user confirms here; if the user never
                    // confirms, no leave request is sent.
                    new Dialog(mContext,"确定","确认取出宠物，关闭门锁？" , new Dialog.setOnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (list.size() == 0) {
                                leave();
                            } else {
                                //弹窗选择优惠券
                                new DialogSelectTicket(mContext, list, new DialogSelectTicket.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(String id, String type) {
                                        // The chosen id is stored before leave() runs, because
                                        // leave() reads ticketId from the field rather than from a
                                        // parameter.
                                        ticketId = id;
                                        leave();
                                    }
                                });
                            }
                        }
                    });


                } else if(baseBean.getResultCode() == 2){
                    // Re-sends the same openDoor request straight from inside the callback,
                    // without a delay between requests. Polling therefore continues while the
                    // server keeps answering 2, and the loading dialog stays shown meanwhile.
                    getDoorStatus();//状态为2时重新请求

                } else {
                    UtilBox.dismissDialog();
                    ToastUtils.showToast(mContext, baseBean.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
               UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }
        });
    }

    /**
     * 结账离开
     */
    private void leave() {
        // Settles the order named by the intent's "orderId", applying ticketId when one was
        // chosen. On success it tells other screens to refresh before closing this one.
        UtilBox.showDialog(mContext,"");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("orderId", getIntent().getStringExtra("orderId"));
        // TextUtils.isEmpty treats null as empty too, so this parameter is always a non-null
        // string, with "" meaning no ticket.
        map.put("ticketId", TextUtils.isEmpty(ticketId)?"":ticketId);
        Long timeLong = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timeLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)),
                UtilsSign.getKey(), "leave");
        Map<String, String> map5 = UtilsPaixu.sortMap(map);
        map5.put("timestamp", timeLong + "");
        map5.put("sign", sign);
        // Tagged with this activity, so the request can be found or cancelled by that tag through
        // OkHttpUtils.
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/leave").params(map5).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.dismissDialog();
               UtilBox.TER(mContext);
                Log.e("结账离开", "onError: "+e.toString() );
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("结账离开", "onResponse: " + response);
                LeaveBean baseBean = JSON.parseObject(response, LeaveBean.class);
                // The server's message is shown for every parsed response, whether it succeeded or
                // not.
                ToastUtils.showToast(mContext, baseBean.getMsg());
                if (baseBean.getResultCode() == 0) {
                    // Both events are posted before any dialog opens, so listeners see the order
                    // as settled even while the refund message is still showing.
                    EventBus.getDefault().post("refreshMain");
                    EventBus.getDefault().post("LeaveSuccess");
                    //如果退还时账户金额大于0元
                    if (baseBean.getData().getMoney() > 0.0) {
                        // A positive money value is shown in the refund message; for example, 12.5
                        // produces "超出金额12.5元…". The screen finishes both when the dialog's button
                        // is clicked and when the dialog is dismissed, so either way the user
                        // leaves this screen.
                        DialogMessage dialog = new DialogMessage(mContext, "超出金额" + baseBean.getData().getMoney() + "元，将退还到您的\n账户余额", new DialogMessage.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                    }else {
                        finish();
                    }
                }else if (baseBean.getResultCode() == 2) {
                    new Dialog(mContext,"确定","确认取出宠物，关闭门锁？" , new Dialog.setOnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (list.size() == 0) {
                                leave();
                            } else {
                                //弹窗选择优惠券
                                new DialogSelectTicket(mContext, list, new DialogSelectTicket.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(String id, String type) {
                                        ticketId = id;
                                        leave();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 点击加入之前的接口
     */
    private void open1(String type) {
        // Repeats the beforeOpenDoor check for the "join" and "open" types. "join" continues to
        // the door poll and startUse, while "open" ends with the server's message.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));
        Long timeLong = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timeLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)),
                UtilsSign.getKey(), "beforeOpenDoor");
        Map<String, String> map5 = UtilsPaixu.sortMap(map);
        map5.put("timestamp", timeLong + "");
        map5.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/beforeOpenDoor").params(map5).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {
                Log.e("开门状态", "onResponse: " + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean.getResultCode() == 0) {
                    if("join".equals(type)){
                        getDoorStatus2();
                    }else if("open".equals(type)){
                        UtilBox.dismissDialog();
                        ToastUtils.showToast(mContext, baseBean.getMsg());
                    }
                } else {
                    UtilBox.dismissDialog();
                    ToastUtils.showToast(mContext, baseBean.getMsg());
                }

            }

            @Override
            public void onError(Request request, Exception e) {
               UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }
        });
    }

    /**
     * 获取加入开门状态
     */
    private void getDoorStatus2() {
        // Polls openDoor like getDoorStatus, but without a confirmation step. Code 0 goes straight
        // to startUse, and code 2 re-sends the request at once.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));
        Long timeLong = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timeLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)),
                UtilsSign.getKey(), "openDoor");
        Map<String, String> map5 = UtilsPaixu.sortMap(map);
        map5.put("timestamp", timeLong + "");
        map5.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/openDoor").params(map5).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {
                Log.e("开门状态", "onResponse: " + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean.getResultCode() == 0) {
                    startUse();
                } else if(baseBean.getResultCode() == 2){
                    getDoorStatus2();//状态为2时重新请求

                }
            }

            @Override
            public void onError(Request request, Exception e) {
               UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }
        });
    }

    /**
     * 开始使用
     */
    private void startUse() {
        // Starts use of the house. On success it refreshes the main screen and then runs initData,
        // which leads back into the leave chain through openDoor("leave").
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));
        Long timeLong = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timeLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)),
                UtilsSign.getKey(), "startUse");
        Map<String, String> map5 = UtilsPaixu.sortMap(map);
        map5.put("timestamp", timeLong + "");
        map5.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/startUse").params(map5).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("开始使用", "onResponse: " + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtils.showToast(mContext, baseBean.getMsg());
                if (baseBean.getResultCode() == 0) {
                    EventBus.getDefault().post("refreshMain");
                    //点击开门在去调用离开结账接口
                    initData();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
               UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }
        });
    }
}
