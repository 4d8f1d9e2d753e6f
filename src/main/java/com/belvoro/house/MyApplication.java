/*
 * Runs once at process start to set up the SharedPreferenceUtil store and the LitePal database
 * before any activity uses them.
 */
package com.belvoro.house;

import android.app.Application;

import com.belvoro.house.utils.SharedPreferenceUtil;

import org.litepal.LitePal;

/**
 * 应用入口：初始化本地存储和数据库。
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtil.init(this);
        LitePal.initialize(this);
    }
}
