/*
 * Caches the image, description, address, time and two status views of an item_managementgive row.
 * ManagementGiveAdapter stores one as each row's tag.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/*
 * 管理中心送养申请
 * */
class ManagementGiveViewHolder {
    public TextView glzxsylbdz;
    public ImageView glzxsylbimg;
    public TextView glzxsylbms;
    public TextView glzxsylbsj;
    public TextView glzxsystatus;
    public TextView glzxsystatuss;
}
