/*
 * Caches the four item_claim views that MineUnClaimAdapter fills, so recycled rows skip
 * findViewById.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MineUnClaimViewHolder {
    public ImageView rllbimg;
    public TextView rllbdz;
    public TextView rllbms;
    public TextView rllbsj;
}
