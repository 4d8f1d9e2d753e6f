/*
 * Callback for a long press on an item, giving the view and its position.
 */
package com.belvoro.house.utils;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
