/*
 * Holds the same seven image and text view fields as the other DDXX holders, for caching the views
 * a row looks up.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DDXXViewHolder4 {

    public ImageView ddxximag;
    public TextView ddxxname;
    public TextView ddxxkouwei;
    public TextView ddxxfenhaoa;
    public TextView ddxxguige;
    public TextView ddxxjiage;
    public TextView ddxxshuliang;
}
