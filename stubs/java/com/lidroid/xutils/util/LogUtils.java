/*
 * Stand-in for xUtils' LogUtils: e() writes to android.util.Log. Written for this project from
 * its callers.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void e(String content) {
        Log.e("LogUtils", String.valueOf(content));
    }
}
