/*
 * Declares the app's custom push-message permission name as a reusable string constant.
 */
package com.weltenor.kemiBear;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.weltenor.kemiBear.permission.JPUSH_MESSAGE";
	}
}
