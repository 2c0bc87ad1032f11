/*
 * Models a response that carries a code string, a message string and a list of ResultEntity child
 * tasks. Each task has an int id, a title and a completion flag stored as a string.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

public class ChildTaskBean {

    private List<ResultEntity> result;
    private String mes;
    private String code;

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
     * ResultEntity is a non-static inner class, so an instance needs an enclosing ChildTaskBean.
     */
    public class ResultEntity {

        private int taskId;
        /**
         * isComplete is text, not a boolean, so completion is decided by comparing strings
         * wherever it is read.
         */
        private String isComplete;
        private String taskTitle;

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setIsComplete(String isComplete) {
            this.isComplete = isComplete;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public String getTaskTitle() {
            return taskTitle;
        }
    }
}
