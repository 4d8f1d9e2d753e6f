/*
 * Holds the single image view of one ClaimDetailed1Adapter item.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;

class ClaimDetailed1ViewHolder {
    public ImageView hezhao;

    public ClaimDetailed1ViewHolder() {
    }
}
