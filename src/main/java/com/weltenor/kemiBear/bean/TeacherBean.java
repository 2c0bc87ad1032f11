/*
 * Response model for a list of collected teachers: a status code, a message and a list of
 * ResultEntity rows, one per teacher. Nothing here writes a field; every value is read back only
 * through its getter.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 收藏的老师（collectionType 2）
 */
public class TeacherBean {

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
     * Inner, non-static class, so each row is tied to an enclosing TeacherBean instance; id is
     * numeric while createTime stays raw text and is never parsed here.
     */
    public class ResultEntity {
        private int id;
        private String userName;
        private String headImageUrl;
        private String describe1;
        private String createTime;
        /**
         * Rich text (HTML); a missing one reaches the list as "null".
         */
        private String introduction;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getDescribe1() {
            return describe1;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
