/*
 * Models a response that carries a code string, a message string and one ResultEntity describing a
 * single contact record. The record holds identity, relation, certificate, phone and remark
 * fields, mostly as strings. The methods only store and return values: no parsing, validation or
 * copying is done.
 */
package com.weltenor.kemiBear.bean;

public class AddContactsBean {

    private ResultEntity result;
    private String code;
    private String mes;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMes() {
        return mes;
    }

    /**
     * ResultEntity is a non-static inner class, so creating one directly needs an enclosing
     * AddContactsBean instance.
     */
    public class ResultEntity {

        private int id;
        /**
         * createdDate is kept as text and never parsed here, so its format is whatever the caller
         * supplied.
         */
        private String createdDate;
        private int userId;
        private String relation;
        private String gender;
        /**
         * certificateType and certificateNumber are separate strings. Nothing here checks that a
         * number matches its type.
         */
        private String certificateType;
        private String certificateNumber;
        private String mobile;
        private String fullName;
        /**
         * ageStage is a String rather than a number, so age-stage values are compared as text
         * wherever they are used.
         */
        private String ageStage;
        private String remark;

        public void setId(int id) {
            this.id = id;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setCertificateType(String certificateType) {
            this.certificateType = certificateType;
        }

        public void setCertificateNumber(String certificateNumber) {
            this.certificateNumber = certificateNumber;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setAgeStage(String ageStage) {
            this.ageStage = ageStage;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getId() {
            return id;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public int getUserId() {
            return userId;
        }

        public String getRelation() {
            return relation;
        }

        public String getGender() {
            return gender;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public String getCertificateNumber() {
            return certificateNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFullName() {
            return fullName;
        }

        public String getAgeStage() {
            return ageStage;
        }

        public String getRemark() {
            return remark;
        }
    }
}
