/*
 * Holds one activity's id, name and end time behind plain getters and setters; the end time is
 * kept as an unparsed String, so no date format is enforced here, and an unset activityId reads as
 * 0.
 */
package com.weltenor.kemiBear.bean;

public class XRecycleTaskListBean {

    private int activityId;
    private String activityName;
    private String activityEndTime;

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }
}
