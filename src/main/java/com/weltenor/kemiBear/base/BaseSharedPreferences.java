/*
 * Wraps one private SharedPreferences file named by the constructor argument, plus an editor that
 * openEditor must create before edits and closeEditor writes out.
 */
package com.weltenor.kemiBear.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 基础方法
 */
public class BaseSharedPreferences {

    public static String UserInfo = "UserInfo";
    public static String COOKIE = "";
    public static String Task = "Task";

    // Shared变量
    public SharedPreferences mSharedPreferences;
    public SharedPreferences.Editor editor;

    public BaseSharedPreferences(Context mContext, String ShareName) {
        mSharedPreferences = mContext.getSharedPreferences(ShareName, Context.MODE_PRIVATE);
    }

    public void openEditor() {
        editor = mSharedPreferences.edit();
    }

    public void closeEditor() {
        // commit writes synchronously, and its success result is discarded.
        editor.commit();
    }
}
