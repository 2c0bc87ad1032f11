/*
 * Stand-in for the Weibo share SDK's WebpageObject: a link to share, with its title and
 * description. Nothing is ever sent, so the thumbnail is not kept. Written for this project from
 * its callers.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public String schema;
    public String identify;

    public void setThumbImage(Bitmap bitmap) {
    }
}
