/*
 * Holds a reply listing the user's comments, next to the mes and code strings. Each comment has an
 * id, a creation time, the comment text, the commented content's name and an image URL. The list
 * is stored and returned as the same reference.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 我的评论
 */
public class MyCommentBean {

    private List<ResultEntity> result;
    private String code;
    private String mes;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMes() {
        return mes;
    }

    /**
     * Non-static inner class. Outside code builds one with bean.new ResultEntity() on an existing
     * MyCommentBean.
     */
    public class ResultEntity {

        /**
         * createTime is a plain String. Ordering comments by time needs a parse unless every value
         * uses one fixed-width format.
         */
        private String createTime;
        private String imageUrl;
        private String commentDetail;
        /**
         * The int id defaults to 0 when never set, so 0 cannot tell an unset id from a real one.
         */
        private int id;
        private String contentName;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setCommentDetail(String commentDetail) {
            this.commentDetail = commentDetail;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getCommentDetail() {
            return commentDetail;
        }

        public int getId() {
            return id;
        }

        public String getContentName() {
            return contentName;
        }
    }
}
