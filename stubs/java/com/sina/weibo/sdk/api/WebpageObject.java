/*
 * Stand-in for the Weibo share SDK's WebpageObject: a link to share, with its title, description
 * and thumbnail. Written for this project from its callers.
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
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
