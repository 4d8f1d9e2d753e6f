/*
 * Caches the four views of an item_seekpet row so SeekPetsAdapter can rebind them without lookups.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SeekPetsViewHolder {
    public ImageView xclbimg;
    public TextView xclbms;
    public TextView xclbdz;
    public TextView xclbsj;
}
