/*
 * Plain holder for a row's name label and rounded avatar view.
 */
package com.belvoro.house.adapter;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 关注用户行：昵称和头像
 */
class GZVideoViewHolder {
    public TextView gzname;
    public RoundedImageView img;
}
