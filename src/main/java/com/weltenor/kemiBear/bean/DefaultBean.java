/*
 * Holds a reply of three strings, result, mes and code, with no checks or parsing. toString prints
 * all three.
 */
package com.weltenor.kemiBear.bean;

/**
 * 默认实体类
 */
public class DefaultBean {

    /**
     * Each of the three fields stays null until its setter runs.
     */
    private String result;
    private String mes;
    private String code;

    public void setResult(String result) {
        this.result = result;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public String getMes() {
        return mes;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes. For example, with only mes set
        // to "ok" the output is DefaultBean{result='null', mes='ok', code='null'}.
        return "DefaultBean{" +
                "result='" + result + '\'' +
                ", mes='" + mes + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
