/*
 * Caches the one image view of a photo row for reuse.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;

class CompleteedDetailedViewHolder {

    public ImageView hezhao;
}
