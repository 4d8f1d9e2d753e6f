/*
 * Shows a full-screen popup from its own layout with the caller's message and confirm text, plus a
 * cancel button. Confirm dismisses the popup and then reports the pressed view to the listener.
 * Cancel, and touches that reach the root view, dismiss without any callback. The constructor
 * requests display itself, so no show call follows construction.
 */
package com.belvoro.house.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvoro.house.R;

public class Dialog2 extends PopupWindow {

    /**
     *
     * @param confirm 确定文本
     * @param msg 提示内容
     * @param onDialogClick 点击回调
     */
    public Dialog2(final Context context, String confirm, String msg, final setOnDialogClickListener onDialogClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must contain views with ids pw_dialog_msg, pw_dialog_confirm and
        // pw_dialog_cancel; if one is missing, findViewById returns null and the next call on it
        // throws.
        View mView = inflater.inflate(R.layout.pw_dialog2, null);

        TextView pw_dialog_msg = (TextView) mView.findViewById(R.id.pw_dialog_msg);
        pw_dialog_msg.setText(msg);

        TextView pw_dialog_confirm = (TextView) mView.findViewById(R.id.pw_dialog_confirm);
        pw_dialog_confirm.setText(confirm);
        pw_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, then the confirm view is handed over, so a listener shared
                // between screens can branch on its id.
                Dialog2.this.dismiss();
                onDialogClick.onClick(v);
            }
        });
        mView.findViewById(R.id.pw_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog2.this.dismiss();
            }
        });

        this.setContentView(mView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        ColorDrawable cd = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(cd);

        this.setAnimationStyle(R.style.pupopWindowAnimation);
        this.showAsDropDown(mView);

        // Touches not taken by a clickable child land here, for example on the backdrop, and close
        // the popup without notifying the listener.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Dialog2.this.dismiss();
                return true;
            }
        });
    }

    public interface setOnDialogClickListener{
        public void onClick(View v);
    }

}
