/*
 * Response model for the home page's category icons: a status code plus a list of entries, each
 * giving the icon image URL and where tapping it should lead. All values are read through getters
 * only.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 首页分类图标
 */
public class TypeIconBean {

    private String code;
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public class ResultEntity {
        /**
         * id, destinationType and destinationUrl are Strings: the icon grid casts them to String.
         */
        private String id;
        /**
         * Address of the icon image itself, separate from destinationUrl, which is where a tap
         * leads.
         */
        private String imageUrl;
        private String destinationType;
        private String destinationUrl;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDestinationType() {
            return destinationType;
        }

        public String getDestinationUrl() {
            return destinationUrl;
        }
    }
}
