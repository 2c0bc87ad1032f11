/*
 * Supplies a wheel's items as strings by index, with count and maximum length.
 */
package com.weltenor.kemiBear.wheeview;

public interface WheelAdapter {
	int getItemsCount();
	String getItem(int index);
	int getMaximumLength();
}
