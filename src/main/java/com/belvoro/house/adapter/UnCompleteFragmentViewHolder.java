/*
 * Caches the views of one item_claim row for UnCompleteFragmentAdapter, including the two status
 * labels it toggles.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UnCompleteFragmentViewHolder {
    public ImageView rllbimg;
    public TextView rllbdz;
    public TextView rllbms;
    public TextView rllbsj;
    public TextView rllbstatus;
    public TextView rllbstatuss;
}
