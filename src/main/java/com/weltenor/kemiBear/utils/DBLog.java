/*
 * Logging and toast helpers. The toast helper can be called from any thread: it shows the toast
 * directly on the main thread and otherwise posts the same work to the main looper.
 */
package com.weltenor.kemiBear.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志与提示
 */
public class DBLog {

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * 显示提示；可在任意线程调用（网页的 JS 回调不在主线程）
     */
    public static void showToast(final String msg, final Context context) {
        if (context == null) {
            return;
        }
        // Compares the current thread's looper with the main one; a thread without a looper has
        // none, so it takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
