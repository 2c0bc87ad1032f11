/*
 * Stand-in for the RichText library: shows an HTML string in a TextView as styled text
 * (Html.fromHtml). Images in the HTML show the placeholder drawable, or the error drawable if
 * no placeholder was given; they are not downloaded. Written for this project from its callers.
 */
package com.zzhoujay.richtext;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class RichText {
    private final String mHtml;
    private int mPlaceHolder, mError;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText autoFix(boolean autoFix) {
        // Images are not loaded, so there is nothing to fit to the view's width.
        return this;
    }

    public RichText placeHolder(int resId) {
        mPlaceHolder = resId;
        return this;
    }

    public RichText error(int resId) {
        mError = resId;
        return this;
    }

    public void into(final TextView textView) {
        final int image = mPlaceHolder != 0 ? mPlaceHolder : mError;
        textView.setText(Html.fromHtml(mHtml, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                if (image == 0) return null;
                Drawable d = textView.getResources().getDrawable(image);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }, null));
    }
}
