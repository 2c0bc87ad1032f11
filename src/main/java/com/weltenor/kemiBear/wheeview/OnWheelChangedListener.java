/*
 * Callback for a wheel's value change, given its old and new values.
 */
package com.weltenor.kemiBear.wheeview;

public interface OnWheelChangedListener {
	
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
