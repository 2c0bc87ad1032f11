/*
 * Models a response that carries a code string, a message string and a list of ResultEntity
 * contact records. Each record holds identity, relation, certificate, phone, remark, age stage and
 * a view URL. These are the same fields that ContactsDetailsBean carries apart from its checked
 * and is selection state. The class only stores and returns values.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

public class ContactsBean {

    private String code;
    private String mes;
    /**
     * Stays null until setResult is called. The getter returns the stored reference itself.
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
     * ResultEntity is a non-static inner class, so creating one directly needs an enclosing
     * ContactsBean.
     */
    public class ResultEntity {

        /**
         * id and userId are ints that default to 0 when not set, so an unset value reads the same
         * as a real 0.
         */
        private int id;
        private String certificateNumber;
        private String remark;
        private String ageStage;
        private int userId;
        private String relation;
        private String gender;
        private String fullName;
        /**
         * certificateType and certificateNumber are independent strings. No check links a number
         * to its type.
         */
        private String certificateType;
        private String mobile;
        /**
         * viewUrl appears here on each contact record alongside the personal fields.
         */
        private String viewUrl;

        public void setId(int id) {
            this.id = id;
        }

        public void setCertificateNumber(String certificateNumber) {
            this.certificateNumber = certificateNumber;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setAgeStage(String ageStage) {
            this.ageStage = ageStage;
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

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setCertificateType(String certificateType) {
            this.certificateType = certificateType;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        public int getId() {
            return id;
        }

        public String getCertificateNumber() {
            return certificateNumber;
        }

        public String getRemark() {
            return remark;
        }

        public String getAgeStage() {
            return ageStage;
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

        public String getFullName() {
            return fullName;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public String getMobile() {
            return mobile;
        }

        public String getViewUrl() {
            return viewUrl;
        }
    }
}
