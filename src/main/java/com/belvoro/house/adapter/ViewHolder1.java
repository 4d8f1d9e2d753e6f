/*
 * Caches a row's single kouweibt text view so it is looked up only once.
 */
package com.belvoro.house.adapter;

import android.widget.TextView;

class ViewHolder1 {
    public TextView kouweibt;
}
