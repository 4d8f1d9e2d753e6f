/*
 * Caches the text and image views of one short-video row, so an adapter looks them up once rather
 * than on every bind.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

class TuijianViewHolder {

    public TextView shortvideoname;
    public TextView videotitle;
    public ImageView likeimage;
    public ImageView iv_videoimage;
    public TextView dianzan;

    public RoundedImageView shortvideo_head;


}
