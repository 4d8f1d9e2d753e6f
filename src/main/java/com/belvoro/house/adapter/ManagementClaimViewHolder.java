/*
 * Caches the image view and five text views of an item_seekpet row. ManagementClaimAdapter stores
 * one per row as the view tag, so recycled rows skip findViewById.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我的认领
 */
class ManagementClaimViewHolder {
    public ImageView xclbimg;
    public TextView xclbms;
    public TextView xclbdz;
    public TextView xclbsj;
    public TextView xclbstatus;
    public TextView xclbstatuss;
}
