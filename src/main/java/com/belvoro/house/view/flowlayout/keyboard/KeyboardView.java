/*
 * Builds a pay-password keypad entirely in code: a heading, a row of dots showing how many digits
 * were typed, a 4×3 grid of keys and a confirm bar. Grid taps go through onKey, which edits the
 * shared mPassword buffer and redraws the dots. The confirm bar reads that same buffer and hands
 * it to the listener, or shows a toast while it is empty. The host takes the finished view from
 * getView, and the listener must be non-null because the cancel key and the confirm bar both call
 * it directly.
 */
package com.belvoro.house.view.flowlayout.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvoro.house.utils.ToastUtils;

/**
 * 支付密码键盘：上面是密码（只显示圆点），下面是 0-9、取消、删除和确定。
 * 界面全在代码里拼，确定时把密码交给 OnPayListener.onSurePay，取消交给 onCancelPay。
 */
public class KeyboardView {

    public interface OnPayListener {
        void onSurePay(String password);

        void onCancelPay();
    }

    private final Context mContext;
    private final OnPayListener mListener;
    /**
     * Digits typed so far; nothing in this class clears it, so one instance keeps its entry for as
     * long as it lives.
     */
    private final StringBuilder mPassword = new StringBuilder();
    private final View mView;
    /**
     * Assigned inside createView, which runs before any key can be pressed, so onKey can always
     * redraw it.
     */
    private TextView mPasswordTv;

    private KeyboardView(Context context, OnPayListener listener) {
        mContext = context;
        mListener = listener;
        // The view is built once, in the constructor, so mPasswordTv exists before any click can
        // arrive.
        mView = createView();
    }

    public static KeyboardView getInstance(Context context, OnPayListener listener) {
        return new KeyboardView(context, listener);
    }

    public View getView() {
        return mView;
    }

    private View createView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(text("请输入支付密码", 16, Color.BLACK, dp(44)));
        mPasswordTv = text("", 24, Color.BLACK, dp(48));
        root.addView(mPasswordTv);
        // Read row by row at index row*3+col: row 1, col 2 gives index 5, the key "6", and row 3
        // holds cancel, zero and delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "取消", "0", "删除"};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(mContext);
            for (int col = 0; col < 3; col++) {
                // Final so that each cell's anonymous listener captures its own key.
                final String key = keys[row * 3 + col];
                TextView keyTv = text(key, 20, Color.BLACK, dp(52));
                keyTv.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
                keyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                // Width 0 with weight 1 splits each row into three equal cells whatever the label
                // widths are.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(52), 1);
                lp.setMargins(1, 1, 1, 1);
                line.addView(keyTv, lp);
            }
            root.addView(line);
        }
        TextView sure = text("确定", 18, Color.WHITE, dp(48));
        sure.setBackgroundColor(Color.rgb(0xFF, 0x98, 0x00));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty buffer is refused with a toast, so onSurePay only ever receives at
                // least one digit.
                if (mPassword.length() == 0) {
                    ToastUtils.showToast(mContext, "请输入支付密码");
                } else {
                    mListener.onSurePay(mPassword.toString());
                }
            }
        });
        root.addView(sure);
        return root;
    }

    private void onKey(String key) {
        // Cancel returns before the redraw, leaving both the buffer and the dots as they were.
        if ("取消".equals(key)) {
            mListener.onCancelPay();
            return;
        }
        if ("删除".equals(key)) {
            // Delete on an empty buffer does nothing, which keeps deleteCharAt from being called
            // with -1.
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else {
            mPassword.append(key);
        }
        // The dots are rebuilt from the buffer length each time: after typing 1, 2, 3 and pressing
        // delete once, the buffer holds "12" and two dots show.
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < mPassword.length(); i++) {
            dots.append("●");
        }
        mPasswordTv.setText(dots);
    }

    private TextView text(String s, int sp, int color, int height) {
        TextView tv = new TextView(mContext);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(height);
        return tv;
    }

    private int dp(int dp) {
        // Converts dp to pixels, rounding to the nearest: at density 3, dp(44) is 44*3+0.5 =
        // 132.5, which truncates to 132.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
