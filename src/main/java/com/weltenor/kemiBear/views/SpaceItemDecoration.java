/*
 * Gives every RecyclerView item the same four margins, read from the map on each getItemOffsets
 * call. Because the map is held by reference, later changes to it take effect at the next layout.
 */
package com.weltenor.kemiBear.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * RecyclerView条目四周的间距，取自传入的表：top_decoration、bottom_decoration、left_decoration、right_decoration（px），
 * 没给的那一边不留间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TOP_DECORATION = "top_decoration";
    private static final String BOTTOM_DECORATION = "bottom_decoration";
    private static final String LEFT_DECORATION = "left_decoration";
    private static final String RIGHT_DECORATION = "right_decoration";
    /**
     * Keys are the four constants above and values are px. It must not be null, since
     * getItemOffsets reads it unguarded.
     */
    private HashMap<String, Integer> mSpaceValueMap;

    public SpaceItemDecoration(HashMap<String, Integer> mSpaceValueMap) {
        this.mSpaceValueMap = mSpaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side is checked for null first because unboxing a missing key's null Integer would
        // throw. A side with no entry keeps the value outRect came in with.
        if (mSpaceValueMap.get(TOP_DECORATION) != null) {
            outRect.top = mSpaceValueMap.get(TOP_DECORATION);
        }
        if (mSpaceValueMap.get(BOTTOM_DECORATION) != null) {
            outRect.bottom = mSpaceValueMap.get(BOTTOM_DECORATION);
        }
        if (mSpaceValueMap.get(LEFT_DECORATION) != null) {
            outRect.left = mSpaceValueMap.get(LEFT_DECORATION);
        }
        if (mSpaceValueMap.get(RIGHT_DECORATION) != null) {
            outRect.right = mSpaceValueMap.get(RIGHT_DECORATION);
        }
    }
}
