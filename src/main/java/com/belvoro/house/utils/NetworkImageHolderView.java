/*
 * Supplies one banner page to the convenientbanner library. createView builds a center-cropped
 * ImageView and keeps it in a field. UpdateUI then loads the item's ad image URL into that view
 * with Glide, so it depends on createView having run first on the same instance.
 */
package com.belvoro.house.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belvoro.house.bean.BannerBean;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * 启动页轮播的一页：网络图片。
 */
public class NetworkImageHolderView implements Holder<BannerBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        Glide.with(context).load(data.getAd_img()).into(imageView);
    }
}
