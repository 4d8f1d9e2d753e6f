/*
 * Banner image loader that passes each path object to Glide to load into the banner's ImageView.
 */
package com.belvoro.house.activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

class seekpetImageLoadBanner extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
