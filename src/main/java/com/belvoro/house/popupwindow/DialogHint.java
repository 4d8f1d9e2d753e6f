/*
 * Shows a full-screen hint popup with a message and a single button, and sets the hosting
 * activity's window alpha to 0.5 while it is open. The button dismisses the popup and then passes
 * itself to the listener. Any dismissal triggers the dismiss listener, which sets the window alpha
 * back to 1. The context must be an Activity, since it is cast to one both when showing and on
 * dismiss.
 */
package com.belvoro.house.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvoro.house.R;

public class DialogHint extends PopupWindow {

    /**
     *
     * @param cancel 取消按钮文字
     * @param hint 弹框提示
     * @param onDialogClick 点击回调
     */
    public DialogHint(final Context context, String cancel, String hint, final setOnHintDialogClickListener onDialogClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pw_dialog_hint, null);

        // The caller's cancel string is written onto this view, the only button wired in this
        // popup.
        TextView pw_dialogHint_confirm = (TextView) layout.findViewById(R.id.pw_dialogHint_confirm);
        pw_dialogHint_confirm.setText(cancel);
        TextView pw_dialogHint_msg = (TextView) layout.findViewById(R.id.pw_dialogHint_msg);
        pw_dialogHint_msg.setText(hint);

        pw_dialogHint_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHint.this.dismiss();
                onDialogClick.onClick(v);
            }
        });

        this.setContentView(layout);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        ColorDrawable cd = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(cd);

        this.setAnimationStyle(R.style.pupopWindowAnimation);
        this.showAsDropDown(layout);

        // The cast throws ClassCastException if the popup is built from a context that is not an
        // Activity, such as the application context.
        final Window window = ((Activity)context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);

        // Registered after showing, and it runs on every dismiss, including the one from the
        // button.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha is set to 1 rather than to the value read at creation, so the window ends
                // fully opaque whatever its alpha was before.
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
    }

    public interface setOnHintDialogClickListener{
        public void onClick(View v);
    }

}
