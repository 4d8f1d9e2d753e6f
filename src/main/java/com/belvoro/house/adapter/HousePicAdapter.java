/*
 * Supplies one ViewPager page per image address. instantiateItem inflates a page, narrows it to
 * 450 pixels, passes the address to GlideUtil and adds the page to the container. It returns the
 * page itself as the key, which isViewFromObject matches by identity. destroyItem removes that
 * same view.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvoro.house.R;
import com.belvoro.house.utils.Glide.GlideUtil;

import java.util.List;

public class HousePicAdapter extends PagerAdapter {

    private List<String> list;
    private Context mContext;
    public HousePicAdapter(List<String> list, Context context) {
        this.list=list;
        mContext=context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated against the container without attaching it, so layout params exist and their
        // width can be set before addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_house_pic,container,false);
        view.getLayoutParams().width= 450;
        ImageView imageView = (ImageView) view.findViewById(R.id.item_house_pic_iv);
        loadBitmapIntoTarget(position,list.get(position),imageView);
        container.addView(view);
        return view;
    }

    public void loadBitmapIntoTarget(final Integer pos,String imageUrl,ImageView imageView){
        GlideUtil.ShowImage(mContext, imageUrl, imageView);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
