/*
 * Validates an 18-digit ID number in three steps: the shape (17 digits plus a digit or X), the
 * month and day ranges, then the check character from a weighted digit sum.
 */
package com.weltenor.kemiBear.utils;

/**
 * 18 位身份证号校验：出生日期与最后一位校验码
 */
public class IDCard {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean verify(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        // Example: a weighted sum of 200 gives 200 % 11 = 2, so the last character must be 'X'; a
        // lowercase 'x' is accepted through toUpperCase.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK[sum % 11];
    }
}
