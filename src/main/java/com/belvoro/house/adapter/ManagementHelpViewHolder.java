/*
 * Caches the six item_managementgive views that ManagementHelpAdapter fills, under its own field
 * names.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 管理中心求助列表项
 */
class ManagementHelpViewHolder {
    public ImageView glzxsylbimg;
    public TextView miaoshu;
    public TextView dizhi;
    public TextView shijian;
    public TextView status;
    public TextView statuss;
}
