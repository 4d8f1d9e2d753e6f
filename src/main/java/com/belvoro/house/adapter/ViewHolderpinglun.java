/*
 * Caches one row's circular touxiang image and its name, neirong and shijian text views.
 */
package com.belvoro.house.adapter;

import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

class ViewHolderpinglun {
    public CircleImageView touxiang;
    public TextView name;
    public TextView neirong;
    public TextView shijian;
}
