/*
 * Stand-in for the Weibo share SDK's BaseResponse: how a Weibo share ended (errCode 0 shared,
 * 1 cancelled, 2 failed). Written for this project from its callers.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
