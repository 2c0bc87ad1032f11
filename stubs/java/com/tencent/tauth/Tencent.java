/*
 * Stand-in for the QQ SDK's Tencent entry point, a share service. There is no QQ client here, so
 * nothing is ever shared: each share tells its listener onError and no result ever comes back through onActivityResultData. Written for this project from its
 * callers.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Reported at once here; the QQ SDK answers later, through onActivityResultData.
        listener.onError(new UiError());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError());
    }

    /** No share was handed to a QQ client, so no result is delivered: always false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
