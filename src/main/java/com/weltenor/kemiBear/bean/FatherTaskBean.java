/*
 * Holds a reply whose result is a list of activity entries, next to the mes and code strings. Each
 * entry has an id, a name and an end time. The setter keeps the list it is given and the getter
 * returns that same list, so changes made through getResult show up in this bean.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 双师数据
 */
public class FatherTaskBean {

    private String mes;
    private String code;

    /**
     * Stays null until setResult runs, so code that loops over getResult must handle null.
     */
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
     * Non-static inner class: each instance belongs to an enclosing FatherTaskBean, so outside
     * code creates one with bean.new ResultEntity().
     */
    public class ResultEntity {
        private String activityEndTime;
        /**
         * Primitive int, so an unset id reads as 0 and cannot be told apart from a real 0.
         */
        private int activityId;
        private String activityName;

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public String getActivityName() {
            return activityName;
        }
    }
}
