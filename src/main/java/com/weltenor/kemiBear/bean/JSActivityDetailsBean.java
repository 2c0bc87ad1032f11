/*
 * Carries one activity's details, all as strings, and implements Android's Parcelable so the bean
 * can be written to a Parcel and rebuilt from it, for example inside an Intent or Bundle.
 * writeToParcel writes the seven fields in a fixed order, and the protected constructor reads them
 * back in that same order. CREATOR is the hook the platform calls to run that constructor.
 */
package com.weltenor.kemiBear.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动详情的bean
 */
public class JSActivityDetailsBean implements Parcelable {

    /**
     * Every field is a String, so ids and prices pass through the parcel as text.
     */
    private String activityID;
    private String nowPrice;
    private String isContainTask;
    private String activtyName;
    private String activityImageUrl;
    private String activityStartTime;
    private String isExpire;

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setIsContainTask(String isContainTask) {
        this.isContainTask = isContainTask;
    }

    public void setActivtyName(String activtyName) {
        this.activtyName = activtyName;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityID() {
        return activityID;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getIsContainTask() {
        return isContainTask;
    }

    public String getActivtyName() {
        return activtyName;
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that the parcel holds no file descriptors, which fits because
        // only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. A new field
        // has to be appended in both places, or values shift into the wrong fields.
        dest.writeString(this.activityID);
        dest.writeString(this.nowPrice);
        dest.writeString(this.isContainTask);
        dest.writeString(this.activtyName);
        dest.writeString(this.activityImageUrl);
        dest.writeString(this.activityStartTime);
        dest.writeString(this.isExpire);
    }

    /**
     * No-arg constructor for building an empty bean and filling it through the setters. All fields
     * start null.
     */
    public JSActivityDetailsBean() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them. writeString and readString
     * carry null through, so fields that were unset stay null.
     */
    protected JSActivityDetailsBean(Parcel in) {
        this.activityID = in.readString();
        this.nowPrice = in.readString();
        this.isContainTask = in.readString();
        this.activtyName = in.readString();
        this.activityImageUrl = in.readString();
        this.activityStartTime = in.readString();
        this.isExpire = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances, so it must keep this
     * name and stay public and static.
     */
    public static final Parcelable.Creator<JSActivityDetailsBean> CREATOR = new Parcelable.Creator<JSActivityDetailsBean>() {
        @Override
        public JSActivityDetailsBean createFromParcel(Parcel source) {
            return new JSActivityDetailsBean(source);
        }

        @Override
        public JSActivityDetailsBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the platform to fill.
            return new JSActivityDetailsBean[size];
        }
    };
}
