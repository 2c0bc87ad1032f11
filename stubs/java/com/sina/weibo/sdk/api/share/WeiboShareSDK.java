/*
 * Stand-in for the Weibo share SDK's WeiboShareSDK, a share service. There is no Weibo client
 * here, so nothing is ever shared: registerApp and sendRequest answer false, and sendRequest
 * tells an activity that is an IWeiboHandler.Response that the share failed (errCode 2); no
 * response ever arrives through handleWeiboResponse. Written for this project from its callers.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
    private static final int ERR_FAILED = 2;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                // The failure is reported before sendRequest returns. The Weibo SDK answers later,
                // through handleWeiboResponse.
                if (activity instanceof IWeiboHandler.Response) {
                    BaseResponse response = new BaseResponse();
                    response.errCode = ERR_FAILED;
                    response.errMsg = "微博客户端未安装";
                    ((IWeiboHandler.Response) activity).onResponse(response);
                }
                return false;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                return false;
            }
        };
    }
}
