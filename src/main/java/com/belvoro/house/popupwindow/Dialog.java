/*
 * Builds and immediately shows a full-screen popup with a message, a confirm button and a cancel
 * button, all inflated from one layout. The caller supplies both texts and a listener. Confirm
 * dismisses the popup and then calls the listener with the pressed view. Cancel, and any touch
 * that reaches the backdrop, only dismiss. Display is requested inside the constructor, so
 * creating an instance is enough to show it.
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

public class Dialog extends PopupWindow {

    /**
     *
     * @param confirm 确定文本
     * @param msg 提示内容
     * @param onDialogClick 点击回调
     */
    public Dialog(final Context context,String confirm,String msg, final setOnDialogClickListener onDialogClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent passed, the layout root becomes the popup content, and the match-parent
        // width and height set below make it fill the window.
        View mView = inflater.inflate(R.layout.pw_dialog, null);

        TextView pw_dialog_msg = (TextView) mView.findViewById(R.id.pw_dialog_msg);
        pw_dialog_msg.setText(msg);

        TextView pw_dialog_confirm = (TextView) mView.findViewById(R.id.pw_dialog_confirm);
        pw_dialog_confirm.setText(confirm);
        pw_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so the listener sees it already
                // closed.
                Dialog.this.dismiss();
                onDialogClick.onClick(v);
            }
        });
        mView.findViewById(R.id.pw_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.this.dismiss();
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

        // Only touches not consumed by a clickable child reach the root, such as taps on the
        // dimmed area around the buttons; these dismiss the popup without a callback, and
        // returning true consumes them.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Dialog.this.dismiss();
                return true;
            }
        });
    }

    public interface setOnDialogClickListener{
        public void onClick(View v);
    }

}
