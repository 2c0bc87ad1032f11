/*
 * Models a response that carries a code string, a message string and a list of ResultEntity banner
 * entries. Each entry has a content URL, image URL, content id, title and type, all as strings,
 * and the class only stores and returns them.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

public class BannerBean {

    private String code;
    private String mes;
    /**
     * Stays null until setResult is called. The stored list is returned as the same reference.
     */
    private List<ResultEntity> result;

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
     * ResultEntity is a non-static inner class, so creating one directly requires an enclosing
     * BannerBean.
     */
    public class ResultEntity {

        private String contentUrl;
        private String imageUrl;
        private String contentId;
        private String detailTitle;
        /**
         * type is a free-form String; no values for it are defined or checked in this class.
         */
        private String type;

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setDetailTitle(String detailTitle) {
            this.detailTitle = detailTitle;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getContentId() {
            return contentId;
        }

        public String getDetailTitle() {
            return detailTitle;
        }

        public String getType() {
            return type;
        }
    }
}
