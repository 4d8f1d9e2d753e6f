/*
 * Caches the image and three text views of one item_claim row for UnClaimAdapter.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UnClaimViewHolder {

    public ImageView rllbimg;
    public TextView rllbdz;
    public TextView rllbms;
    public TextView rllbsj;
}
