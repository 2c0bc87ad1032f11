/*
 * Holds one task's id, title and completion flag behind plain accessors; isComplete is kept as a
 * String rather than a boolean, so it carries whatever text was set, and an unset taskId reads as
 * 0.
 */
package com.weltenor.kemiBear.bean;

public class XRecycleOnLineTaskBean {

    private int taskId;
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
