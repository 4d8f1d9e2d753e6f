/*
 * Caches the image, address, description and time views of an item_claim row for MineClaimAdapter.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 认领列表项
 */
class MineClaimViewHolder {
    public ImageView rllbimg;
    public TextView rllbdz;
    public TextView rllbms;
    public TextView rllbsj;
}
