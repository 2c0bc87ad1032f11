/*
 * Stand-in for the Weibo share SDK's TextObject: the text of a Weibo share. Written for this
 * project from its callers.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
