/*
 * A no-argument, no-result hook that an implementer supplies and some caller triggers through
 * callback().
 */
package com.weltenor.kemiBear.customview.feature;

public interface Callback {
	void callback();
}
