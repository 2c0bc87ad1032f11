/*
 * Holds three strings, a message, a message result and a code, behind plain getters and setters;
 * nothing is checked or defaulted, so any field left unset reads as null.
 */
package com.weltenor.kemiBear.bean;

public class UploadeBean {

    private String message;
    private String messageResult;
    private String code;


    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageResult(String messageResult) {
        this.messageResult = messageResult;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageResult() {
        return messageResult;
    }

    public String getCode() {
        return code;
    }
}
