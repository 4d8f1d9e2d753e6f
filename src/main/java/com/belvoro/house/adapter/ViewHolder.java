/*
 * Caches one row's views, namely two text fields, a checkbox, a delete text, a list view and a
 * phone text, for reuse across binds.
 */
package com.belvoro.house.adapter;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

class ViewHolder {
    public TextView tv_addressname;
    public TextView dizhi;
    public CheckBox cbmoren;
    public TextView addressdelete;
    public ListView lv_address;
    public TextView phone;

}
