/*
 * Same seven order row views, cached for each item_ddxx row that DDXiangxiAdapter1 inflates.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DDXXViewHolder1 {

    public ImageView ddxximag;
    public TextView ddxxname;
    public TextView ddxxkouwei;
    public TextView ddxxfenhaoa;
    public TextView ddxxguige;
    public TextView ddxxjiage;
    public TextView ddxxshuliang;
}
