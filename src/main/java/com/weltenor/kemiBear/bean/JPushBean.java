package com.weltenor.kemiBear.bean;

/**
 * The extra JSON of a push notification: which screen to open and its url.
 */
public class JPushBean {

    private String type;
    private String contentUrl;

    public String getType() {
        return type;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    @Override
    public String toString() {
        // For logging. A missing field prints as null.
        return "JPushBean{type=" + type + ", contentUrl=" + contentUrl + "}";
    }
}
