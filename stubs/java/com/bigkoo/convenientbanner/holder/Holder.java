/*
 * Stand-in for ConvenientBanner's Holder: makes one page's view and fills it with that page's
 * data. Written for this project from its callers.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
