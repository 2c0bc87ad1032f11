/*
 * Holds a reply listing online activities, next to mes and code. Its result is typed as a list of
 * HomeActivityBean.ResultEntity. The nested ResultEntity declared here has the same fields, but
 * getResult and setResult work only with HomeActivityBean entries. A field added to the nested
 * type does not reach those entries; it must go into HomeActivityBean.ResultEntity.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 老师参加过的线上活动
 */
public class TeacherOnLinActivityBean {

    private String mes;
    private String code;

    /**
     * Typed with HomeActivityBean.ResultEntity, so each entry's fields and getters come from that
     * class, e.g. getActivtyName and getActivityID.
     */
    private List<HomeActivityBean.ResultEntity> result;

    public void setResult(List<HomeActivityBean.ResultEntity> result) {
        this.result = result;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<HomeActivityBean.ResultEntity> getResult() {
        return result;
    }

    public String getMes() {
        return mes;
    }

    public String getCode() {
        return code;
    }

    /**
     * Same eleven fields as HomeActivityBean.ResultEntity, but a distinct type: a list of one
     * cannot be assigned where a list of the other is expected.
     */
    public class ResultEntity {
        private String activityEndTime;
        private String activityLable;
        private String activityStartTime;
        private String activtyName;
        /**
         * Primitive int, so an unset count reads as 0.
         */
        private int count;
        private String viewUrl;
        private String activityImageUrl;
        private int activityID;
        private String oldPrice;
        /**
         * Both prices are Strings, and as text "19.90" sorts before "9.90", so compare them only
         * after parsing.
         */
        private String nowPrice;
        private String isContainTask;

        public String getIsContainTask() {
            return isContainTask;
        }

        public void setIsContainTask(String isContainTask) {
            this.isContainTask = isContainTask;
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

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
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
