/*
 * Shows a full-screen popup from its own layout in which three option views share one
 * caller-supplied click listener, and a separate close view dismisses. Taps on the three options
 * leave the popup open, so the listener must branch on the view id and dismiss the popup when it
 * is finished.
 */
package com.belvoro.house.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belvoro.house.R;

/**
 * 选择性别弹框
 */
public class DialogSelectSex2 extends PopupWindow {
    Context context;

    public DialogSelectSex2(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.pw_dialog_select_sex2, null);

        // All three views share this listener, which must compare v.getId() to learn which one was
        // tapped.
        mView.findViewById(R.id.tv_pw_uploadPic_cancel).setOnClickListener(listener);
        mView.findViewById(R.id.tv_pw_nan).setOnClickListener(listener);
        mView.findViewById(R.id.tv_pw_nv).setOnClickListener(listener);
        // This view closes the popup without reaching the caller's listener.
        mView.findViewById(R.id.view_pw_uploadPic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        this.setContentView(mView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        ColorDrawable cd = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(cd);

        this.setAnimationStyle(R.style.pupopWindowAnimation);
        // The constructor requests display itself, so no separate show call is needed.
        this.showAsDropDown(mView);
    }


}
