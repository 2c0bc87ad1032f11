/*
 * Keeps a single static progress dialog: showing a new one first closes and drops the previous
 * one, and dissmiss closes whatever is shown and clears the reference.
 */
package com.weltenor.kemiBear.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 加载中的进度框，同一时间只有一个
 */
public class ShowDialog {

    private static ProgressDialog dialog;

    public static void showDialog(Context context, String msg, boolean cancelable,
                                  DialogInterface.OnCancelListener listener) {
        // Closing first keeps at most one dialog on screen, even when loads overlap.
        dissmiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);
        dialog.show();
    }

    public static void dissmiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was already hidden, so a later dissmiss does nothing.
            dialog = null;
        }
    }
}
