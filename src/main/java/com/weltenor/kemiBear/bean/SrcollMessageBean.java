/*
 * Immutable holder for one scrolling-news entry: the constructor fixes the title, type and content
 * URL, and the getters only read them back, with no setters and no shared state.
 */
package com.weltenor.kemiBear.bean;

/**
 * One line of the home page's scrolling news, copied from InformationBean.
 */
public class SrcollMessageBean {

    private String title;
    private String type;
    private String contentUrl;

    public SrcollMessageBean(String contentId, String title, String type, String contentUrl) {
        this.title = title;
        this.type = type;
        this.contentUrl = contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
