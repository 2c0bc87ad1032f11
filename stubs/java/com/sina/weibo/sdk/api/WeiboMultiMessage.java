/*
 * Stand-in for the Weibo share SDK's WeiboMultiMessage: the parts of one Weibo share. Written for
 * this project from its callers.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public WebpageObject mediaObject;
}
