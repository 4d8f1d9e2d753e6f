/*
 * Caches the image view and delete button of one grid cell, so PicListAdapter looks them up once
 * per inflated view.
 */
package com.belvoro.house.adapter;

import android.widget.Button;
import android.widget.ImageView;

class PicListViewHolder {
    public ImageView ivimage;
    public Button btdel;
}
