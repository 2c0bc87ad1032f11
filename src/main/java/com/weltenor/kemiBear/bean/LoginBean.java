package com.weltenor.kemiBear.bean;

/**
 * Reply of login, register, getCode and changePassword; for login, result is the token.
 */
public class LoginBean {

    private String code;
    private String mes;
    /**
     * A plain String: the token for login, otherwise whatever text the reply carries. It stays
     * null when absent.
     */
    private String result;

    public String getCode() {
        return code;
    }

    public String getMes() {
        return mes;
    }

    public String getResult() {
        return result;
    }
}
