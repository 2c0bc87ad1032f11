/*
 * JSON reply listing the user's messages, with code and mes giving the reply status. Each message
 * carries its text, a read status, a time, an image and several ids. There are only getters, so
 * all values come from JSON parsing.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 我的消息
 */
public class MyMessageBean {

    private String code;
    private String mes;
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public String getMes() {
        return mes;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * One message; status is compared as text, so unread means exactly the string "0".
     */
    public class ResultEntity {
        private int id;
        private int userId;
        private String collectionType;
        private int commentModelId;
        private String detail;
        /**
         * "0" is unread.
         */
        private String status;
        private String createTime;
        private String image;
        private String type;
        private String desId;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getCollectionType() {
            return collectionType;
        }

        public int getCommentModelId() {
            return commentModelId;
        }

        public String getDetail() {
            return detail;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getDesId() {
            return desId;
        }
    }
}
