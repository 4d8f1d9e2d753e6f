/*
 * Wraps Glide's load-into-ImageView chain in static helpers that take a URL or a drawable resource
 * id. The circular variants add a private transformation that crops the image to its centered
 * square and paints it as a disc.
 */
package com.belvoro.house.utils.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 加载图片，普通的和圆形的（头像）。
 */
public class GlideUtil {

    public static void ShowImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void ShowImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * No placeholder or error drawable is set in this overload.
     */
    public static void ShowCircleImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CircleTransform(context)).into(imageView);
    }

    //defaultRes：加载中和加载失败时显示的图
    public static void ShowCircleImg(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .transform(new CircleTransform(context)).into(imageView);
    }

    public static void ShowCircleImg(Context context, int resId, ImageView imageView, int defaultRes) {
        Glide.with(context).load(resId).placeholder(defaultRes).error(defaultRes)
                .transform(new CircleTransform(context)).into(imageView);
    }

    //裁成圆形
    private static class CircleTransform extends BitmapTransformation {

        /**
         * Holds no fields of its own; each circular load builds a new instance.
         */
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Side of the largest centered square; e.g. a 200x120 bitmap gives size 120, x 40 and
            // y 0, trimming 40 px from each side. The requested outWidth and outHeight are not
            // used, so the result is always size by size.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // Reuses a pooled bitmap of matching size and config when one is available, and
            // allocates one otherwise.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint();
            // CLAMP maps the square onto the canvas one to one, so the circle of radius size/2
            // centered at (r, r) paints exactly the square's inscribed disc and leaves the corners
            // undrawn.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.belvoro.house.utils.Glide.GlideUtil.CircleTransform";
        }
    }
}
