/*
 * Holds the image view and three text views of one recommended shop row, with no behavior of its
 * own.
 */
package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendShopViewHolder{
    public ImageView tuijianshopimg;
    public TextView tuijianshopname;
    public TextView tuijianshopjiage;
    public TextView tuijianfenleiname;

}
