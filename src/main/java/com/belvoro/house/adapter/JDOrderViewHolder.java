/*
 * Holds the child views of one order row, so JDOrderAdapter.getView looks them up once per
 * inflated row and then reuses them through the view tag.
 */
package com.belvoro.house.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class JDOrderViewHolder {
    public TextView jdddbianhao;
    public TextView jdddzhuangtai;
    public ImageView jdddxxxingone;
    public ImageView jdddxxxingtwo;
    public ImageView jdddxxxingthree;
    public ImageView jdddxxxingfour;
    public ImageView jdddxxxingfive;
    public ImageView jdddxxxingban;
    public TextView jdddxxjiaqian;
    public ImageView jdddxximg;
    public TextView jdhjjiaqian;
    public TextView jdddxxname;
    public TextView jdddxxdz;
    public Button jdquxiaodingdan;
    public Button jdsc;
    public Button jdqufukuan;

}
