/*
 * Holds a reply listing comment tags next to the mes and code strings, where each tag is an id
 * with its tag text. The list reference is stored and handed back as is.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

/**
 * 去评论数据
 */
public class GoCommentBean {

    private List<ResultEntity> result;
    private String code;
    private String mes;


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
     * Non-static inner class, so instances need an enclosing GoCommentBean. An unset id reads as 0
     * and an unset tag reads as null.
     */
    public class ResultEntity {

        private int id;
        private String commentTag;

        public void setId(int id) {
            this.id = id;
        }

        public void setCommentTag(String commentTag) {
            this.commentTag = commentTag;
        }

        public int getId() {
            return id;
        }

        public String getCommentTag() {
            return commentTag;
        }
    }
}
