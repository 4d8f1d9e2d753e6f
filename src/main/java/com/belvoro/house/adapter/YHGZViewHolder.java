/*
 * Caches the name text and round head image of one item_gzv row.
 */
package com.belvoro.house.adapter;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

class YHGZViewHolder {
    public TextView gzname;
    public RoundedImageView img;
}
