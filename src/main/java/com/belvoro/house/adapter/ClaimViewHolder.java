/*
 * Holds the image and the location, description and time text views of one ClaimAdapter row.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClaimViewHolder {
    public ImageView rllbimg;//领取列表图片
    public TextView rllbdz;//领取列表定位
    public TextView rllbms;//描述
    public TextView rllbsj;//时间


    public ClaimViewHolder() {
    }

}
