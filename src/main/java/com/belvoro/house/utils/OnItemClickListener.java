/*
 * Callback for a click on an item, giving the clicked view and its position.
 */
package com.belvoro.house.utils;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
