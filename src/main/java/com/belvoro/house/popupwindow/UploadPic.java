/*
 * Builds a full-screen popup with three choices, all wired to one caller-supplied click listener,
 * and a backdrop view that closes the popup by itself. The constructor only configures the window,
 * so the caller decides when it appears.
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
 * 上传图片：拍照 / 相册 / 取消。调用方自己 showAtLocation，并在监听里区分 id、关闭弹窗
 */
public class UploadPic extends PopupWindow {

    public UploadPic(Context context, View.OnClickListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.pw_upload_pic, null);

        // One listener instance gets all three views, so it must branch on the clicked view's id;
        // none of these three closes the popup on its own.
        mView.findViewById(R.id.tv_pw_uploadPic_camera).setOnClickListener(listener);
        mView.findViewById(R.id.tv_pw_uploadPic_picture).setOnClickListener(listener);
        mView.findViewById(R.id.tv_pw_uploadPic_cancel).setOnClickListener(listener);
        // This is the only view whose click dismisses the popup internally.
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

        // Dim backdrop spread across the whole window.
        ColorDrawable cd = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(cd);

        this.setAnimationStyle(R.style.pupopWindowAnimation);
    }
}
