/*
 * Caches the single text view of a row for ListPopupWindowAdapter.
 */
package com.belvoro.house.adapter;

import android.widget.TextView;

class ListPopViewHolder {
    public TextView lishi;
}
