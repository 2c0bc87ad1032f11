/*
 * JSON reply for the home page's scrolling news line: a status code and a list of items. Each item
 * gives a title to show, plus a contentUrl and a type that together decide which screen opens when
 * it is tapped.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 首页滚动资讯
 */
public class InformationBean {

    private String code;
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public class ResultEntity {
        private String contentId;
        private String title;
        /**
         * "1" to "5" choose the screen that opens contentUrl (see SrcollMessageAdapter).
         */
        private String type;
        private String contentUrl;

        public String getContentId() {
            return contentId;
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
}
