package com.belvoro.house.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the image and four text views of one row, looked up once at inflation and stored as the
 * row's tag by RecommendJiuDianAdapter.
 */
class RecommendJiuDianViewHolder {
 public ImageView tuijianjiudian;
 public TextView  tuijianjiudianName;
 public TextView tuijianquyu;
 public TextView tuijianjiudianjiaqian;
 public TextView tuijiandizhi;
}
