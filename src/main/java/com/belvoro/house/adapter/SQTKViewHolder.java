/*
 * Caches a row's yuanyin TextView so a recycled row skips findViewById.
 */
package com.belvoro.house.adapter;

import android.widget.TextView;

class SQTKViewHolder {
    public TextView yuanyin;
}
