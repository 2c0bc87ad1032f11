/*
 * Holds one activity's display data as eleven strings: original and current price, count, start
 * and end time, label, title, web link, image, id and the contained-task flag. Callers fill it
 * through setters after the no-arg constructor, or get it rebuilt from a Parcel. writeToParcel and
 * the Parcel constructor move the fields in one fixed order, and CREATOR uses that constructor, so
 * the two lists must stay in step. Nothing here parses, compares or checks any value, so prices
 * and times stay as whatever text was set.
 */
package com.weltenor.kemiBear.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, including the prices, count and times, so no arithmetic or date
 * handling happens in this class.
 */
public class ActivityDetailsBean implements Parcelable {

    /** 活动原价 */
    private String oldPrice;
    /** 活动数量 */
    private String count;
    /** 活动结束时间 */
    private String activityEndTime;
    /** 标签 */
    private String activityLable;
    /** 活动价格 */
    private String nowPrice;
    /** 活动开始时间 */
    private String activityStartTime;
    /** 活动标题 */
    private String activtyName;
    /** 活动路径（跳转网页） */
    private String viewUrl;
    /** 活动图片 */
    private String activityImageUrl;
    /** 活动ID */
    private String activityID;
    // 是否含有其他任务
    private String isContainTask;

    /**
     * Leaves every field null until its setter is called.
     */
    public ActivityDetailsBean() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Moving or adding a field on
     * one side only would shift later values into the wrong fields; swapping oldPrice and count,
     * for example, would show the count as the price.
     */
    protected ActivityDetailsBean(Parcel in) {
        oldPrice = in.readString();
        count = in.readString();
        activityEndTime = in.readString();
        activityLable = in.readString();
        nowPrice = in.readString();
        activityStartTime = in.readString();
        activtyName = in.readString();
        viewUrl = in.readString();
        activityImageUrl = in.readString();
        activityID = in.readString();
        isContainTask = in.readString();
    }

    /**
     * Android's Parcelable contract requires this public static CREATOR. The system calls
     * createFromParcel to rebuild an instance and newArray when it needs a typed array of them.
     */
    public static final Creator<ActivityDetailsBean> CREATOR = new Creator<ActivityDetailsBean>() {
        @Override
        public ActivityDetailsBean createFromParcel(Parcel in) {
            return new ActivityDetailsBean(in);
        }

        @Override
        public ActivityDetailsBean[] newArray(int size) {
            // Returns an array of nulls of the requested size; the elements are filled in later.
            return new ActivityDetailsBean[size];
        }
    };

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
    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public String getActivityEndTime() {
        return activityEndTime;
    }
    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }
    public String getActivityLable() {
        return activityLable;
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
    public String getActivityStartTime() {
        return activityStartTime;
    }
    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }
    public String getActivtyName() {
        return activtyName;
    }
    public void setActivtyName(String activtyName) {
        this.activtyName = activtyName;
    }
    public String getViewUrl() {
        return viewUrl;
    }
    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
    public String getActivityImageUrl() {
        return activityImageUrl;
    }
    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }
    public String getActivityID() {
        return activityID;
    }
    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    /**
     * Zero means the parcelled contents hold no file descriptors, which fits a class made only of
     * strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each field is written as a string in the order the Parcel
     * constructor reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oldPrice);
        dest.writeString(count);
        dest.writeString(activityEndTime);
        dest.writeString(activityLable);
        dest.writeString(nowPrice);
        dest.writeString(activityStartTime);
        dest.writeString(activtyName);
        dest.writeString(viewUrl);
        dest.writeString(activityImageUrl);
        dest.writeString(activityID);
        dest.writeString(isContainTask);
    }
}
