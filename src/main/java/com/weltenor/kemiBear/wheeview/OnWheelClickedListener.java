/*
 * Callback reporting the index of the wheel item that was clicked.
 */
package com.weltenor.kemiBear.wheeview;

public interface OnWheelClickedListener {
    
    void onItemClicked(WheelView wheel, int itemIndex);
}
