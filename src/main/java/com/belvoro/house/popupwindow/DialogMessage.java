/*
 * Shows a full-screen popup centred in the window that holds only a message, and the message text
 * itself acts as the button. Tapping the message dismisses the popup and then hands the tapped
 * view to the listener. Any other touch that reaches the root only dismisses.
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

public class DialogMessage extends PopupWindow {

    /**
     * @param msg 提示内容
     * @param onDialogClick 点击回调
     */
    public DialogMessage(final Context context, String msg, final setOnDialogClickListener onDialogClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must contain a TextView with id pw_dialog_msg_tv, or the next line throws on
        // null.
        View mView = inflater.inflate(R.layout.pw_dialog_message, null);

        TextView pw_dialog_msg = (TextView) mView.findViewById(R.id.pw_dialog_msg_tv);
        pw_dialog_msg.setText(msg);
        // The message view is clickable, so taps on it are consumed here and do not reach the
        // root's touch listener.
        pw_dialog_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMessage.this.dismiss();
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
        // Centre gravity with zero x and y offsets puts the window in the middle of the screen.
        this.showAtLocation(mView, Gravity.CENTER,0,0);

        // Touches outside the message reach the root and dismiss without calling the listener.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DialogMessage.this.dismiss();
                return true;
            }
        });
    }


    public interface setOnDialogClickListener{
        public void onClick(View v);
    }

}
