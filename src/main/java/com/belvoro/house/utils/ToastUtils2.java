/*
 * Builds a long-duration toast and moves it to the screen center, with zero offset, before showing
 * it.
 */
package com.belvoro.house.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 居中、时间长一点的提示。
 */
public class ToastUtils2 {

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
