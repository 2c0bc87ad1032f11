/*
 * Models a response that carries a code string, a message string and a list of ResultEntity
 * comment tags. Each tag has an int id, the tag text and a count kept as a string.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

public class BussinessCommentBean {

    private String code;
    private String mes;
    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMes() {
        return mes;
    }

    /**
     * ResultEntity is a non-static inner class, so creating one requires an enclosing
     * BussinessCommentBean.
     */
    public class ResultEntity {

        private String commentTag;
        private int id;
        /**
         * commentTagNumber is a String even though id is an int, so the count must be parsed
         * before any arithmetic.
         */
        private String commentTagNumber;

        public void setId(int id) {
            this.id = id;
        }

        public void setCommentTag(String commentTag) {
            this.commentTag = commentTag;
        }

        public String getCommentTagNumber() {
            return commentTagNumber;
        }

        public void setCommentTagNumber(String commentTagNumber) {
            this.commentTagNumber = commentTagNumber;
        }

        public int getId() {
            return id;
        }

        public String getCommentTag() {
            return commentTag;
        }
    }
}
