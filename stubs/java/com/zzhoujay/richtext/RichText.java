/*
 * Stand-in for the RichText library: shows an HTML string in a TextView as styled text
 * (Html.fromHtml). Images in the HTML show the placeholder drawable; they are not downloaded, so
 * they never fail. Written for this project from its callers.
 */
package com.zzhoujay.richtext;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class RichText {
    private final String mHtml;
    private int mPlaceHolder;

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
        return this;
    }

    public void into(final TextView textView) {
        textView.setText(Html.fromHtml(mHtml, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable d = textView.getResources().getDrawable(mPlaceHolder);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }, null));
    }
}
