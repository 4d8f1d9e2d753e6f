/*
 * Starts an Alipay payment on a background thread and hands its result back to the thread that
 * built this object. pay runs PayTask.payV2 on a new thread, wraps the returned map in a Message
 * and sends it to mHandler. handleMessage then shows a toast and, on success, posts several
 * EventBus events. mHandler binds to the Looper of the constructing thread, so the constructor
 * must run on a thread that has one.
 */
package com.belvoro.house.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.belvoro.house.bean.MessageEventBean;
import com.belvoro.house.bean.PaySuccessEvent;
import com.belvoro.house.utils.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlipayUtils {

    /**
     * Used both for toasts and, cast to Activity, for PayTask, so it must be an Activity or the
     * payment thread throws a ClassCastException.
     */
    Context mContext;

    public AlipayUtils(Context mContext) {
        this.mContext = mContext;
    }

    //异步返回的结果处理
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            String resultInfo = payResult.getResult();
            // TextUtils.equals treats a null status as unequal to the literal, so a missing status
            // takes the failure branch.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus为9000则代表支付成功
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.showToast(mContext, "支付成功");
                EventBus.getDefault().post(new MessageEventBean("updateMyCenterActivity"));
                PaySuccessEvent event2 = new PaySuccessEvent();
                event2.setType(1);
                EventBus.getDefault().post(event2);
                //关闭充值界面以及钱包界面
                EventBus.getDefault().post(new MessageEventBean("closeWalletActivity"));
                EventBus.getDefault().post(new MessageEventBean("refreshMain"));
                EventBus.getDefault().post(new MessageEventBean("closeRechargeActivity"));
            } else {
                ToastUtils.showToast(mContext, "支付失败");
            }
        }
    };


    /**
     * 支付宝充值业务
     */
    public void pay(final String orderInfo) {
        // 必须异步调用，需要进行同步跳转，也需要异步通知处理
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) mContext);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // No what code is set, and handleMessage reads every message it receives as a
                // payment result.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
