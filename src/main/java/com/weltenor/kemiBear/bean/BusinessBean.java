/*
 * Models a response that carries a code string, a message string and one ResultEntity describing a
 * business. The business has name, address, contact, logo, details, counts, coordinates and a
 * nested list of TeacherListEntity. The types nest three levels deep, BusinessBean then
 * ResultEntity then TeacherListEntity, and each level is a non-static inner class of the one
 * above. The methods only store and return values without any conversion or validation.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

public class BusinessBean {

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
     * ResultEntity is a non-static inner class, so an instance needs an enclosing BusinessBean.
     */
    public class ResultEntity {

        private String address;
        private String serviceItems;
        private String businessName;
        private String mobile;
        /**
         * isCollection is a String rather than a boolean, so callers compare text to tell its
         * states apart.
         */
        private String isCollection;
        /**
         * actNumber and collectionNumber are ints that default to 0 when never set.
         */
        private int actNumber;
        /**
         * Holds the stored reference as given and stays null until set, so callers must check it
         * before iterating.
         */
        private List<TeacherListEntity> teacherList;
        private int id;
        private String logoUrl;
        private String businessDetails;
        private int collectionNumber;

        /**
         * latitude and longitude are stored as text, so any numeric use must parse them first and
         * cope with text that is not a number.
         */
        private String latitude;
        private String longitude;

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setServiceItems(String serviceItems) {
            this.serviceItems = serviceItems;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public void setActNumber(int actNumber) {
            this.actNumber = actNumber;
        }

        public void setTeacherList(List<TeacherListEntity> teacherList) {
            this.teacherList = teacherList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setBusinessDetails(String businessDetails) {
            this.businessDetails = businessDetails;
        }

        public void setCollectionNumber(int collectionNumber) {
            this.collectionNumber = collectionNumber;
        }

        public String getAddress() {
            return address;
        }

        public String getServiceItems() {
            return serviceItems;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public int getActNumber() {
            return actNumber;
        }

        public List<TeacherListEntity> getTeacherList() {
            return teacherList;
        }

        public int getId() {
            return id;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getBusinessDetails() {
            return businessDetails;
        }

        public int getCollectionNumber() {
            return collectionNumber;
        }

        /**
         * TeacherListEntity is an inner class of ResultEntity, so creating one directly needs a
         * ResultEntity instance, which in turn needs a BusinessBean.
         */
        public class TeacherListEntity {

            private String headImageUrl;
            private int id;
            private String userName;

            public void setHeadImageUrl(String headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public int getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
