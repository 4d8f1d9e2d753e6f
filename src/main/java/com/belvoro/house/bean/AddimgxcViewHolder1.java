/*
 * Package-private holder for one ImageView and one Button, with no behavior.
 */
package com.belvoro.house.bean;

import android.widget.Button;
import android.widget.ImageView;

class AddimgxcViewHolder1 {
    public ImageView ivimage;
    public Button btdel;
}
