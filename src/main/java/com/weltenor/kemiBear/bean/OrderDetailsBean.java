/*
 * Carries one order between screens inside an Intent as a Parcelable. The list screen fills it
 * through the setters, Android flattens it with writeToParcel, and the receiving screen gets a new
 * copy through CREATOR and the Parcel constructor. Parcel fields match only by position, so the
 * read order in the constructor and the write order in writeToParcel must stay identical.
 */
package com.weltenor.kemiBear.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order of the user's activity list, handed to the order details screen. Every value is kept
 * as a String (copied with String.valueOf from the list row).
 */
public class OrderDetailsBean implements Parcelable {
    private String orderId;
    private String orderNumber;
    private String activityTime;
    private String orderTime;
    private String activityName;
    private String activityImageUrl;
    private String activityUserCount;
    private String orderAmount;
    private String accompanyingNumber;
    private String mobile;
    private String orderStatus;
    private String useRedPackage;
    private String payPrice;
    private String contactsName;
    private String contactsMobile;
    private String remarks;
    private String isContainTask;

    /**
     * Empty constructor for building an order with the setters before sending it.
     */
    public OrderDetailsBean() {}

    /**
     * Reads the seventeen strings in exactly the order writeToParcel wrote them, since a Parcel
     * stores no field names. For example, if activityTime were written before orderNumber but
     * still read after it, orderNumber would receive the activity time, and no error would be
     * raised. A null passed to writeString comes back as null here, so fields that were never set
     * stay null.
     */
    protected OrderDetailsBean(Parcel in) {
        orderId = in.readString();
        orderNumber = in.readString();
        activityTime = in.readString();
        orderTime = in.readString();
        activityName = in.readString();
        activityImageUrl = in.readString();
        activityUserCount = in.readString();
        orderAmount = in.readString();
        accompanyingNumber = in.readString();
        mobile = in.readString();
        orderStatus = in.readString();
        useRedPackage = in.readString();
        payPrice = in.readString();
        contactsName = in.readString();
        contactsMobile = in.readString();
        remarks = in.readString();
        isContainTask = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild the order on the receiving
     * side; newArray provides typed arrays when orders are read as a list.
     */
    public static final Creator<OrderDetailsBean> CREATOR = new Creator<OrderDetailsBean>() {
        @Override
        public OrderDetailsBean createFromParcel(Parcel in) {
            return new OrderDetailsBean(in);
        }

        @Override
        public OrderDetailsBean[] newArray(int size) {
            return new OrderDetailsBean[size];
        }
    };

    /**
     * Setters only store the value; none of them check or convert their input, so numbers and
     * amounts stay in whatever text form the caller gives.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    public void setActivityUserCount(String activityUserCount) {
        this.activityUserCount = activityUserCount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setAccompanyingNumber(String accompanyingNumber) {
        this.accompanyingNumber = accompanyingNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setUseRedPackage(String useRedPackage) {
        this.useRedPackage = useRedPackage;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setIsContainTask(String isContainTask) {
        this.isContainTask = isContainTask;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getAccompanyingNumber() {
        return accompanyingNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getUseRedPackage() {
        return useRedPackage;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public String getIsContainTask() {
        return isContainTask;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(orderId);
        dest.writeString(orderNumber);
        dest.writeString(activityTime);
        dest.writeString(orderTime);
        dest.writeString(activityName);
        dest.writeString(activityImageUrl);
        dest.writeString(activityUserCount);
        dest.writeString(orderAmount);
        dest.writeString(accompanyingNumber);
        dest.writeString(mobile);
        dest.writeString(orderStatus);
        dest.writeString(useRedPackage);
        dest.writeString(payPrice);
        dest.writeString(contactsName);
        dest.writeString(contactsMobile);
        dest.writeString(remarks);
        // Each new field must be added at the same position here and in the Parcel constructor,
        // for example both right after isContainTask.
        dest.writeString(isContainTask);
    }
}
