/*
 * Stand-in for the Weibo share SDK's ImageObject: an image to share. Written for this project
 * from its callers.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
