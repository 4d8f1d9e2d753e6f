/*
 * Caches the single price text view of an item_yhq row for YHJAdapter.
 */
package com.belvoro.house.adapter;

import android.widget.TextView;

class YHJViewHolder {
    public TextView jiage;
}
