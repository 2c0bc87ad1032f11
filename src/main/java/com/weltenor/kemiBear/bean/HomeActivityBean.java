/*
 * Holds a reply listing activities, next to the mes and code strings. Each activity has a name, a
 * label, start and end times, image and view URLs, a count, old and new prices and a task flag.
 * TeacherOnLinActivityBean reuses this ResultEntity type for its own list, so changing fields here
 * changes what that bean carries too. Entries are plain data with no validation.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 首页双师数据bean
 */
public class HomeActivityBean {

    private String mes;
    private String code;

    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getMes() {
        return mes;
    }

    public String getCode() {
        return code;
    }

    /**
     * Non-static inner class, created through an enclosing HomeActivityBean instance. Other beans
     * refer to it as HomeActivityBean.ResultEntity.
     */
    public class ResultEntity {
        private String activityEndTime;
        private String activityLable;
        private String activityStartTime;
        private String activtyName;
        /**
         * Primitive int, so an unset count reads as 0 and cannot show that the value is absent.
         */
        private int count;
        private String viewUrl;
        private String activityImageUrl;
        /**
         * Spelled activityID with a capital ID, unlike activityId in other beans. Code that reads
         * entries from several beans must call the getter that matches each one.
         */
        private int activityID;
        /**
         * Both prices are Strings. Compare them only after parsing, e.g. new BigDecimal("19.90")
         * against new BigDecimal("9.90"), because as text "19.90" sorts before "9.90".
         */
        private String oldPrice;
        private String nowPrice;
        /**
         * Held as a String, not a boolean. Its values are not checked here, so any test on it
         * compares text.
         */
        private String isContainTask;

        public String getIsContainTask() {
            return isContainTask;
        }

        public void setIsContainTask(String isContainTask) {
            this.isContainTask = isContainTask;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setActivityLable(String activityLable) {
            this.activityLable = activityLable;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public void setActivtyName(String activtyName) {
            this.activtyName = activtyName;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        public void setActivityImageUrl(String activityImageUrl) {
            this.activityImageUrl = activityImageUrl;
        }

        public void setActivityID(int activityID) {
            this.activityID = activityID;
        }

        public int getCount() {
            return count;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public String getActivityLable() {
            return activityLable;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public String getActivtyName() {
            return activtyName;
        }

        public String getViewUrl() {
            return viewUrl;
        }

        public String getActivityImageUrl() {
            return activityImageUrl;
        }

        public int getActivityID() {
            return activityID;
        }
    }
}
