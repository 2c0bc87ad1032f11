/*
 * Models a response that carries a code string, a message string and one ResultEntity describing a
 * baby record. Only setters and getters are present, and they do no checks. Result, code and mes
 * stay null until set, so callers must handle a missing result themselves.
 */
package com.weltenor.kemiBear.bean;

public class AddBabyBean {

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
     * ResultEntity is a non-static inner class, so any instance created directly needs an
     * enclosing AddBabyBean.
     */
    public class ResultEntity {

        /**
         * The int fields id, status, babyAge and userId default to 0 when never set. A value of 0
         * therefore cannot be told apart from an absent one.
         */
        private int id;
        private int status;
        private String birthDay;
        private String faceImageUrl;
        private String gender;
        private String babyName;
        /**
         * babyAge is stored beside birthDay as its own value. Nothing here works out one from the
         * other, so the two can disagree.
         */
        private int babyAge;
        private int userId;

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public void setFaceImageUrl(String faceImageUrl) {
            this.faceImageUrl = faceImageUrl;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public void setBabyAge(int babyAge) {
            this.babyAge = babyAge;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getBabyName() {
            return babyName;
        }

        public int getBabyAge() {
            return babyAge;
        }

        public int getUserId() {
            return userId;
        }
    }
}
