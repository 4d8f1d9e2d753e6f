/*
 * Caches the single price text view of an item_yhq row for YHJAdapter1.
 */
package com.belvoro.house.adapter;

import android.widget.TextView;

class YHJViewHolder1 {
    public TextView jiage;
}
