/*
 * Holds one hotline string with no check on its format; unset, it reads as null.
 */
package com.weltenor.kemiBear.bean;

/**
 * 调起电话功能H5传值
 */
public class JSCallBean {

private String hotline;

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }
}
