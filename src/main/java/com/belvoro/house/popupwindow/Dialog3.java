/*
 * Shows a full-screen confirm/cancel popup with the caller's message and confirm text, inflated
 * from its own layout. Both buttons dismiss the popup and then call the same listener, each
 * passing its own view, so the listener decides between them by id. Touches that reach the root
 * view only dismiss and report nothing. Display is requested in the constructor.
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

public class Dialog3 extends PopupWindow {

    /**
     *
     * @param confirm 确定文本
     * @param msg 提示内容
     * @param onDialogClick 点击回调
     */
    public Dialog3(final Context context, String confirm, String msg, final setOnDialogClickListener onDialogClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.pw_dialog3, null);

        TextView pw_dialog_msg = (TextView) mView.findViewById(R.id.pw_dialog_msg);
        pw_dialog_msg.setText(msg);

        TextView pw_dialog_confirm = (TextView) mView.findViewById(R.id.pw_dialog_confirm);
        pw_dialog_confirm.setText(confirm);
        // Confirm closes the popup first and then reports its own view.
        pw_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog3.this.dismiss();
                onDialogClick.onClick(v);
            }
        });
        // Cancel also notifies the listener, passing the cancel view, so a listener that ignores
        // v.getId() will treat a cancel exactly like a confirm.
        mView.findViewById(R.id.pw_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog3.this.dismiss();
                onDialogClick.onClick(v);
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

        // Only touches not consumed by either button or another clickable child reach this
        // listener; it dismisses with no callback, so the listener cannot tell this from the popup
        // simply closing.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Dialog3.this.dismiss();
                return true;
            }
        });
    }

    public interface setOnDialogClickListener{
        public void onClick(View v);
    }

}
