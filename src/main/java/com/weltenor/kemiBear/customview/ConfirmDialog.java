/*
 * Wraps a platform AlertDialog with a fixed title and two buttons, where only the positive one
 * runs the supplied callback. Callers build it, may set the message and cancelability, then call
 * show; every setter acts directly on the single dialog built in the constructor.
 */
package com.weltenor.kemiBear.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.weltenor.kemiBear.customview.feature.Callback;

/**
 * 确认框：点“确定”调用 callback
 */
public class ConfirmDialog {

    private final AlertDialog dialog;

    public ConfirmDialog(Context context, final Callback callback) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.callback();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void setContent(String content) {
        dialog.setMessage(content);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }
}
