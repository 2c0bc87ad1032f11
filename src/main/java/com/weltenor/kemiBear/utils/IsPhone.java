/*
 * Checks a mobile number; the argument must not be null, and matches needs the whole string to fit
 * the pattern.
 */
package com.weltenor.kemiBear.utils;

/**
 * 手机号判断
 */
public class IsPhone {

    /**
     * 11 位，1 开头，第二位 3-9
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles.matches("1[3-9]\\d{9}");
    }
}
