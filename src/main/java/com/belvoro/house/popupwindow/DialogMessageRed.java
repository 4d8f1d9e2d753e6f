/*
 * Shows a full-screen, centred popup from its own layout containing only a message, and the
 * message text acts as the button. Tapping the message dismisses the popup and then passes the
 * tapped view to the listener. Touches elsewhere that reach the root dismiss silently.
 */
package com.belvoro.house.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvoro.house.R;

public class DialogMessageRed extends PopupWindow {

    /**
     * @param msg 提示内容
     * @param onDialogClick 点击回调
     */
    public DialogMessageRed(final Context context, String msg, final setOnDialogClickListener onDialogClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must provide a TextView with id pw_dialog_msg_tv; otherwise findViewById
        // returns null and setText throws.
        View mView = inflater.inflate(R.layout.pw_dialog_message_red, null);

        TextView pw_dialog_msg = (TextView) mView.findViewById(R.id.pw_dialog_msg_tv);
        pw_dialog_msg.setText(msg);
        // A listener on the message makes it clickable, so its taps are consumed here instead of
        // by the root's dismissing touch listener.
        pw_dialog_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMessageRed.this.dismiss();
                onDialogClick.onClick(view);
            }
        });
        this.setContentView(mView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        ColorDrawable cd = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(cd);

        this.setAnimationStyle(R.style.pupopWindowAnimation);
        // Centre gravity with zero offsets keeps the window in the middle of the screen.
        this.showAtLocation(mView, Gravity.CENTER,0,0);
        // Any touch outside the message lands on the root, closes the popup and is consumed
        // without a callback.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DialogMessageRed.this.dismiss();
                return true;
            }
        });
    }

    public interface setOnDialogClickListener{
        public void onClick(View v);
    }

}
