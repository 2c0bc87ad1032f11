/*
 * Response model for one teacher's detail page: a status code, a message and a single ResultEntity
 * holding the teacher's profile, collection count and whether the current user has collected them.
 * Fields are only read, through getters.
 */
package com.weltenor.kemiBear.bean;

/**
 * 老师详情
 */
public class TeacherInfoBean {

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
        private int id;
        private String userName;
        private String headImageUrl;
        private String describe1;
        private String introduction;
        /**
         * Total number of collections as an int, unlike isCollection below, which is text, so a
         * caller compares strings rather than numbers or booleans.
         */
        private int collectionNumber;
        /**
         * "0" means the user has not collected this teacher.
         */
        private String isCollection;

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

        public String getIntroduction() {
            return introduction;
        }

        public int getCollectionNumber() {
            return collectionNumber;
        }

        public String getIsCollection() {
            return isCollection;
        }
    }
}
