/*
 * JSON reply listing the user's collected businesses. Each one has a logo, a name, a time, its
 * service items, a comment count and a teacher count. There are only getters, so all values come
 * from JSON parsing.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 收藏的机构（collectionType 3）
 */
public class OrganizationBean {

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
     * One collected business. teacherNumber is an int and stays 0 if parsing never sets it, while
     * commentNumber arrives as text.
     */
    public class ResultEntity {
        private int id;
        private String logoUrl;
        private String businessName;
        private String createTime;
        private String serviceItems;
        /**
         * A String: the list row casts the stored value to String.
         */
        private String commentNumber;
        private int teacherNumber;

        public int getId() {
            return id;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getServiceItems() {
            return serviceItems;
        }

        public String getCommentNumber() {
            return commentNumber;
        }

        public int getTeacherNumber() {
            return teacherNumber;
        }
    }
}
