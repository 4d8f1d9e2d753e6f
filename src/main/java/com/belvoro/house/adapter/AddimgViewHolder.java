/*
 * Plain holder for an image view and its delete button.
 */
package com.belvoro.house.adapter;

import android.widget.Button;
import android.widget.ImageView;

class AddimgViewHolder {
    public ImageView ivimage;
    public Button btdel;//删除

    public AddimgViewHolder() {
    }

}
