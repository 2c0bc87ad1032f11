/*
 * Runs once when the process starts, before any screen. It keeps itself as a static instance and
 * starts the push SDK with debug logging turned off. timestamp is set once, when the class loads,
 * so it keeps the same value for the whole process.
 */
package com.weltenor.kemiBear.app;

import android.app.Application;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存全局实例、更新红点标志和 H5 地址的时间戳
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * 服务器有新版本时为 true（我的、关于我们显示红点）
     */
    public static boolean isVissRedIcon = false;
    /**
     * 启动时间，拼在 H5 地址后面，避免页面缓存
     */
    public static long timestamp = System.currentTimeMillis();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void showImage(String url, ImageView imageView) {
        Glide.with(this).load(url).into(imageView);
    }
}
