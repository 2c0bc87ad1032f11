/*
 * JSON reply that carries the unread message count in result.contentCount, alongside the status
 * code and message.
 */
package com.weltenor.kemiBear.bean;

/**
 * 未读消息数
 */
public class MessageNumberBean {

    private String code;
    private String mes;
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMes() {
        return mes;
    }

    public ResultEntity getResult() {
        return result;
    }

    public class ResultEntity {
        private int contentCount;

        public int getContentCount() {
            return contentCount;
        }
    }
}
