/*
 * Holds a reply listing history entries, next to the mes and code strings. Each entry is an
 * article-like record with a title, introduction, keywords, details, image URL, dates and
 * counters. Every entry field is a String, including ids and number-like values such as
 * sortNumber, flowRate and partNumber, so ordering or sums need a parse first. The result list is
 * kept by reference.
 */
package com.weltenor.kemiBear.bean;

import java.util.List;

public class HistoryActivityBean {

    private String mes;
    private String code;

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
     * Non-static inner class tied to an enclosing HistoryActivityBean. Every field starts null
     * until its setter runs.
     */
    public class ResultEntity {
        private String articleDetails;
        /**
         * A String here, while FatherTaskBean and TestBean hold activityId as an int. Matching the
         * two needs a conversion, e.g. Integer.parseInt("12") gives 12.
         */
        private String activityId;
        private String createdDate;
        private String activityBeginTime;
        /**
         * Kept as a String, so sorting by it directly compares text: "10" sorts before "9" unless
         * both are parsed to numbers first.
         */
        private String sortNumber;
        private String flowRate;
        private String partNumber;
        private String id;
        /**
         * The spelling cotentImageUrl is shared by this field, setCotentImageUrl and
         * getCotentImageUrl. A rename has to change all three together.
         */
        private String cotentImageUrl;
        private String title;
        private String introduction;
        private String keyWord;

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setArticleDetails(String articleDetails) {
            this.articleDetails = articleDetails;
        }

        public void setCotentImageUrl(String cotentImageUrl) {
            this.cotentImageUrl = cotentImageUrl;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setFlowRate(String flowRate) {
            this.flowRate = flowRate;
        }

        public void setSortNumber(String sortNumber) {
            this.sortNumber = sortNumber;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setPartNumber(String partNumber) {
            this.partNumber = partNumber;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getId() {
            return id;
        }

        public String getActivityBeginTime() {
            return activityBeginTime;
        }

        /**
         * This setter sits apart from the other setters but works the same way, by plain
         * assignment.
         */
        public void setActivityBeginTime(String activityBeginTime) {
            this.activityBeginTime = activityBeginTime;
        }

        public String getTitle() {
            return title;
        }

        public String getArticleDetails() {
            return articleDetails;
        }

        public String getCotentImageUrl() {
            return cotentImageUrl;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getFlowRate() {
            return flowRate;
        }

        public String getSortNumber() {
            return sortNumber;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getPartNumber() {
            return partNumber;
        }
    }
}
