/*
 * JSON reply of the pay order call. code and mes give the status, and result holds the signed
 * fields that a WeChat pay request needs.
 */
package com.weltenor.kemiBear.bean;

/**
 * Reply of payOrder: the fields of a WeChat pay request.
 */
public class PayBean {

    private String code;
    private String mes;
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMes() {
        return mes;
    }

    public ResultEntity getResult() {
        return result;
    }

    public class ResultEntity {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so this field cannot use that name and is called wxpackage
         * instead.
         */
        private String wxpackage;
        private String noncestr;
        private String timestamp;
        /**
         * sign covers the other fields, so they are passed on as sent, without changes.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getWxpackage() {
            return wxpackage;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
