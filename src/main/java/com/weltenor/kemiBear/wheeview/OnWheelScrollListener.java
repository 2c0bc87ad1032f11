/*
 * Callback pair marking when a wheel's scrolling starts and when it finishes.
 */
package com.weltenor.kemiBear.wheeview;

public interface OnWheelScrollListener {
    
    void onScrollingStarted(WheelView wheel);
    
    void onScrollingFinished(WheelView wheel);
}
