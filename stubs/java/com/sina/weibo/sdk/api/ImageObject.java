/*
 * Stand-in for the Weibo share SDK's ImageObject: an image to share. Nothing is ever sent, so the
 * image is not kept. Written for this project from its callers.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public void setImageObject(Bitmap bitmap) {
    }
}
