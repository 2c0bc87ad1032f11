/*
 * Holds a reply listing the user's activity orders, next to the mes and code strings. Each entry
 * joins order data with the activity's details and the contact's name and mobile. The order data
 * covers number, status, time, amounts and useRedPackage; the activity details cover name, time,
 * image, user count and task flag. Ids and counts are ints and default to 0, while money, times
 * and status are Strings and default to null. Nothing is computed or validated here.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 我的双师id实体类
 */
public class MyActivityBean {

    private String mes;
    private String code;

    /**
     * Stored and returned as the same list reference, and null until setResult runs.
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
     * Non-static inner class, so instances belong to an enclosing MyActivityBean.
     */
    public class ResultEntity {
        /**
         * Primitive int, so an unset value reads as 0.
         */
        private int accompanyingNumber;
        private String contactsMobile;
        private String contactsName;
        /**
         * orderAmount and payPrice are both Strings, so parse them before doing arithmetic, e.g.
         * new BigDecimal("100.00") minus new BigDecimal("80.00") gives 20.00.
         */
        private String orderAmount;
        /**
         * orderId is an int while orderNumber is a String. The two are separate values with
         * separate accessors.
         */
        private int orderId;
        private String orderNumber;
        /**
         * Status is free text. This class does not limit it to a fixed set of values.
         */
        private String orderStatus;
        private String orderTime;
        private String payPrice;
        private String remarks;
        /**
         * Kept as a String, not a boolean, so any test on it compares text.
         */
        private String useRedPackage;
        private String activityName;
        private String activityTime;
        /**
         * Primitive int: an unset count reads as 0, the same as a real count of zero.
         */
        private int activityUserCount;
        private String activityImageUrl;
        private String isContainTask;

        public String getIsContainTask() {
            return isContainTask;
        }

        public void setIsContainTask(String isContainTask) {
            this.isContainTask = isContainTask;
        }

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getContactsMobile() {
            return contactsMobile;
        }

        public void setContactsMobile(String contactsMobile) {
            this.contactsMobile = contactsMobile;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setAccompanyingNumber(int accompanyingNumber) {
            this.accompanyingNumber = accompanyingNumber;
        }

        public void setUseRedPackage(String useRedPackage) {
            this.useRedPackage = useRedPackage;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityTime(String activityTime) {
            this.activityTime = activityTime;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        /**
         * Writes the mobile field declared at the end of this class. Java allows fields after
         * methods, so the position has no effect.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setActivityUserCount(int activityUserCount) {
            this.activityUserCount = activityUserCount;
        }

        public void setActivityImageUrl(String activityImageUrl) {
            this.activityImageUrl = activityImageUrl;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getAccompanyingNumber() {
            return accompanyingNumber;
        }

        public String getUseRedPackage() {
            return useRedPackage;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityTime() {
            return activityTime;
        }

        public int getOrderId() {
            return orderId;
        }

        /**
         * Returns null when setMobile was never called.
         */
        public String getMobile() {
            return mobile;
        }

        public int getActivityUserCount() {
            return activityUserCount;
        }

        public String getActivityImageUrl() {
            return activityImageUrl;
        }

        /**
         * Declared after the accessors that use it. Moving it up changes nothing at run time.
         */
        private String mobile;

    }
}
