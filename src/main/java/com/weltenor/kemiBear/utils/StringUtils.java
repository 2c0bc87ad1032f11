/*
 * Null-tolerant string checks: blank detection and whole-number detection.
 */
package com.weltenor.kemiBear.utils;

/**
 * 字符串判断
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否为整数（价格是否不带小数）
     */
    public static boolean isInteger(String str) {
        // Example: "-12" and "+5" are integers, while "12.0" and "" are not.
        return str != null && str.matches("[-+]?\\d+");
    }
}
