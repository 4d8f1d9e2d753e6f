/*
 * Pages through a fixed list of prebuilt views with a parallel list of tab titles. instantiateItem
 * adds the view at a position to the container and returns that same view as the page key, so
 * isViewFromObject matches pages by identity and destroyItem removes the view again.
 */
package com.belvoro.house.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AdapterVdieo extends PagerAdapter {
    private ArrayList<View> viewLists;// 每个页面视图
    private ArrayList<String> titleLists; // 每个页面标题

    public AdapterVdieo() {
    }

    /**
     * @param viewLists  视图
     * @param titleLists 标题
     */
    public AdapterVdieo(ArrayList<View> viewLists, ArrayList<String> titleLists) {
        this.viewLists = viewLists;
        this.titleLists = titleLists;

    }

    /**
     * 返回页面的个数
     */
    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }

    /**
     * 选项卡标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same index as views, so titleLists needs an entry for every
        // position below getCount.
        return titleLists.get(position);
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
