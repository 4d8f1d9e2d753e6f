/*
 * Caches four views of an item_seekpet row for ManagementSeekAdapter; the layout's two status
 * labels are not kept here.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 管理中心寻宠启事列表
 */
class ManagementSeekViewHolder {
    public ImageView xclbimg;
    public TextView xclbms;
    public TextView xclbdz;
    public TextView xclbsj;
}
