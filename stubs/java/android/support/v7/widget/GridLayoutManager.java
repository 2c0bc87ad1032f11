/*
 * Stand-in for the support-v7 GridLayoutManager: a LinearLayoutManager (vertical) whose lines hold
 * spanCount equal cells. Written for this project from its callers.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Unlike the real class, a span count below 1 is not refused.
        mSpanCount = spanCount;
    }
}
