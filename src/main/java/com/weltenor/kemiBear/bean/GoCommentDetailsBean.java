package com.weltenor.kemiBear.bean;

/**
 * One comment tag on the comment screen, with whether the user has picked it. Built from
 * GoCommentBean on the client; never parsed from JSON.
 */
public class GoCommentDetailsBean {

    private int id;
    private String commentTag;
    /**
     * Starts false, so a new tag counts as not picked until setIs(true).
     */
    private boolean is;

    public void setId(int id) {
        this.id = id;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public void setIs(boolean is) {
        this.is = is;
    }

    public int getId() {
        return id;
    }

    public String getCommentTag() {
        return commentTag;
    }

    public boolean is() {
        return is;
    }
}
