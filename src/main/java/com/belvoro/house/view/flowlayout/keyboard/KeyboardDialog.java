/*
 * Shows a view built elsewhere in a title-less dialog whose window is white, sits at the bottom of
 * the screen, spans its full width and takes only the height its content needs. Android throws if
 * a window feature is requested after content is set, so the no-title request must come before
 * setContentView.
 */
package com.belvoro.house.view.flowlayout.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出、铺满宽度的对话框，放支付密码键盘。
 */
public class KeyboardDialog extends Dialog {

    public KeyboardDialog(Context context, View view) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
