/*
 * Stand-in for the Weibo share SDK's IWeiboHandler: Response is told how a Weibo share ended.
 * Written for this project from its callers.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
