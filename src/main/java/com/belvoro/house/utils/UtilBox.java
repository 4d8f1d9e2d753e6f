/*
 * Collects static helpers whose only shared state is one static progress dialog, which showDialog
 * replaces and dismissDialog clears. isLogin reads the stored userId through SharedPreferenceUtil,
 * so its init must have run first. isLogin and callPhone both add NEW_TASK when given a
 * non-Activity context. Money input limiting is handed to MoneyInputFilter.
 */
package com.belvoro.house.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvoro.house.activity.center.LoginActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具：加载框、网络出错提示、键盘、登录判断、手机号/身份证校验、拨号、格式化。
 */
public class UtilBox {

    //金额，两位小数
    public static final DecimalFormat ddf2 = new DecimalFormat("0.00");
    /**
     * Minute precision with no seconds; SimpleDateFormat instances are not thread-safe, so this
     * shared one belongs on a single thread.
     */
    public static final SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Holds at most one dialog, tied to the Context of the screen that opened it.
     */
    private static ProgressDialog dialog;

    //加载框，同一时间只有一个
    public static void showDialog(Context context, String msg) {
        // Closing any earlier dialog first keeps only one on screen and drops the old reference.
        dismissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismissDialog() {
        // dismiss can throw when the dialog's window is already gone; the reference is cleared in
        // every case.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                //所属界面已经关掉
            }
        }
        dialog = null;
    }

    //请求失败
    public static void TER(Context context) {
        ToastUtils.showToast(context, "网络异常，请稍后重试");
    }

    //隐藏软键盘
    public static void hintKeyboard(Activity activity) {
        // Falls back to the decor view when nothing has focus, since hideSoftInputFromWindow needs
        // some window token.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //没登录就去登录页
    public static boolean isLogin(Context context) {
        // Any non-empty userId counts as logged in; isEmpty is also true for null.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    public static boolean isMobileNO(String mobile) {
        // Exactly 11 digits starting with 1; matches tests the whole string, so spaces or a
        // leading + fail.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    //身份证号：15 位数字，或 18 位且校验位正确
    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        // 15-digit numbers pass without any checksum.
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // The weighted sum of the first 17 digits mod 11 picks the expected check character; e.g.
        // a 1 followed by sixteen 0s gives sum 7, charAt(7) is '5', so 100000000000000005 passes.
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weight[i];
        }
        // A lowercase x is accepted through toUpperCase.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //毫秒时间戳转成 pattern 格式，不是数字就原样返回
    public static String getDataStr(String time, String pattern) {
        try {
            // Non-numeric input, null included, makes parseLong throw NumberFormatException and is
            // returned unchanged.
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time)));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    //金额输入：最多两位小数
    public static void setPricePoint(EditText editText) {
        // Replaces every filter already on the field, including any length limit set in the
        // layout.
        editText.setFilters(new InputFilter[]{new MoneyInputFilter()});
    }

    public static void showInfo(WebView webView, String content) {
        // A null base URL loads the string as HTML, decoded as UTF-8.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
