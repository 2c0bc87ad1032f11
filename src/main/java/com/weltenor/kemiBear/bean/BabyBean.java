/*
 * Models a response that carries a code string, a message string and a list of ResultEntity baby
 * records. The list reference is stored and returned as given, so changes made through the getter
 * affect this bean's list.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

public class BabyBean {

    private String code;
    private String mes;
    /**
     * This stays null until setResult is called, so callers must check for null before iterating.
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
     * ResultEntity is a non-static inner class, so an instance needs an enclosing BabyBean. It has
     * the same baby fields as AddBabyBean's result, minus status and userId.
     */
    public class ResultEntity {

        private int id;
        private String birthDay;
        private String faceImageUrl;
        private String gender;
        private String babyName;
        /**
         * babyAge defaults to 0 when never set and is independent of birthDay.
         */
        private int babyAge;

        public void setId(int id) {
            this.id = id;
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

        public int getId() {
            return id;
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
    }
}
