/*
 * JSON reply holding the user's collected content items, with code and mes giving the reply
 * status. There are no setters, so the values come from JSON parsing that matches the field names.
 * Each item carries a type, an image path, a name, a time, and a parent's logo and name.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 收藏的内容（collectionType 1）
 */
public class ContentBean {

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
     * One collected item; createTime is kept as the text the server sent.
     */
    public class ResultEntity {
        private int id;
        /**
         * "1-1" is shown as 活动, any other type as 内容.
         */
        private String contentType;
        private String imageUrl;
        private String contentName;
        private String createTime;
        private String parentLogo;
        private String parentName;

        public int getId() {
            return id;
        }

        public String getContentType() {
            return contentType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getContentName() {
            return contentName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getParentLogo() {
            return parentLogo;
        }

        public String getParentName() {
            return parentName;
        }
    }
}
