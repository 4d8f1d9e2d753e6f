/*
 * Holds the single ImageView of an image row so the detail adapter can refill it without another
 * lookup.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;

/**
 * 认领详情图片
 */
class ManagementClaimDetailedViewHolder {
    public ImageView hezhao;
}
