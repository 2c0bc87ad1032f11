/*
 * Holds a reply listing offline activities, next to the mes and code strings. Each activity has an
 * id, a name, an image URL, a count and a comment count. Its own ResultEntity type carries these
 * five fields, while TeacherOnLinActivityBean's list reuses HomeActivityBean entries instead.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 老师参加过的线下活动
 */
public class TeacherOffLinActivityBean {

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
     * Non-static inner class, so each instance needs an enclosing TeacherOffLinActivityBean.
     */
    public class ResultEntity {

        private int activityId;
        /**
         * commentNumber and count are primitive ints. Both read 0 when unset, so a missing value
         * and a real zero look the same.
         */
        private int commentNumber;
        private String activtyName;
        private int count;
        private String activityImageUrl;

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
        }

        public void setActivtyName(String activtyName) {
            this.activtyName = activtyName;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setActivityImageUrl(String activityImageUrl) {
            this.activityImageUrl = activityImageUrl;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public String getActivtyName() {
            return activtyName;
        }

        public int getCount() {
            return count;
        }

        public String getActivityImageUrl() {
            return activityImageUrl;
        }
    }
}
