/*
 * Static helpers for moving between screens. Every next overload ends in either the four-argument
 * version or the request-code version, and both build their Intent through intent(), which adds an
 * optional Bundle as extras. The goBack helpers close the current screen with a chosen exit
 * animation.
 */
package com.weltenor.kemiBear.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltenor.kemiBear.R;

/**
 * 界面跳转
 */
public class ActivityUtils {

    public static void next(Activity activity, Class<?> cls) {
        next(activity, cls, null, false);
    }

    public static void next(Activity activity, Class<?> cls, Bundle bundle) {
        next(activity, cls, bundle, false);
    }

    /**
     * @param finish 跳转后关闭当前界面
     */
    public static void next(Activity activity, Class<?> cls, boolean finish) {
        next(activity, cls, null, finish);
    }

    public static void next(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
        activity.startActivity(intent(activity, cls, bundle));
        // finish runs after startActivity, so the new screen is already requested when the current
        // one closes.
        if (finish) {
            activity.finish();
        }
    }

    public static void next(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(intent(activity, cls, bundle), requestCode);
    }

    /**
     * A null bundle leaves the Intent without extras.
     */
    private static Intent intent(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 淡出关闭
     */
    public static void goBackfade(Activity activity) {
        activity.finish();
        // overridePendingTransition has to come right after finish to apply to this exit.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 向下滑出关闭
     */
    public static void goBackbottom(Activity activity) {
        activity.finish();
        // 0 as the enter animation means the screen underneath gets no animation.
        activity.overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
