package com.weltenor.kemiBear.bean;

/**
 * A place sent by the activity page's openLocation JS call.
 */
public class JSLocationBean {

    /**
     * Coordinates stay as the text the page sent, so parse them before any numeric use.
     */
    private String latitude;
    private String longitude;
    private String address;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
