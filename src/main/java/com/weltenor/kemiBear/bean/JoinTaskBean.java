/*
 * Holds a reply whose result is a single record rather than a list, next to mes and code strings.
 * The record links a user, an activity and a task. It mixes snake_case fields such as activity_id
 * with a camelCase updateTime, and each accessor follows its field's spelling as is.
 */
package com.weltenor.kemiBear.bean;

public class JoinTaskBean {

    /**
     * A single object, not a list, and null until setResult runs.
     */
    private ResultEntity result;
    private String mes;
    private String code;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getMes() {
        return mes;
    }

    public String getCode() {
        return code;
    }

    /**
     * Non-static inner class, so a standalone instance needs an enclosing JoinTaskBean.
     */
    public class ResultEntity {

        /**
         * The ids are primitive ints, so a missing value reads as 0 rather than null.
         */
        private int activity_id;
        private String create_time;
        private int id;
        private int task_id;
        /**
         * Only this timestamp is camelCase, so its accessors are getUpdateTime and setUpdateTime,
         * not a snake_case name.
         */
        private String updateTime;
        private int user_id;
        /**
         * Held as a String rather than a boolean, so any check on it compares text.
         */
        private String is_complete;

        public void setId(int id) {
            this.id = id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setIs_complete(String is_complete) {
            this.is_complete = is_complete;
        }

        public int getId() {
            return id;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getTask_id() {
            return task_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getIs_complete() {
            return is_complete;
        }
    }
}
