/*
 * Holds a reply, next to mes and code, whose result is a single article-like entry. The entry has
 * a title, introduction, keywords, details, image URL, dates, counters and ids. It has the same
 * fields as the entries in HistoryActivityBean. Here, though, activityId, sortNumber, flowRate,
 * partNumber and id are ints instead of Strings, so the two entry types are not interchangeable.
 * The nested entry overrides toString to print every field.
 */
package com.weltenor.kemiBear.bean;

public class TestBean {

    /**
     * One object, not a list, and null until setResult runs. So getResult().getTitle() throws
     * NullPointerException on a bean whose result was never set.
     */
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
     * Non-static inner class, so a standalone instance is created with bean.new ResultEntity() on
     * an existing TestBean.
     */
    public class ResultEntity {

        private String articleDetails;
        /**
         * Primitive int, so an unset activityId reads as 0.
         */
        private int activityId;
        private String createdDate;
        private String activityBeginTime;
        /**
         * sortNumber, flowRate and partNumber are ints, so they sort numerically (9 before 10) and
         * default to 0 when unset. The String copies in HistoryActivityBean do neither.
         */
        private int sortNumber;
        private int flowRate;
        private int partNumber;
        private int id;
        /**
         * Spelled cotentImageUrl, the same as in HistoryActivityBean and in this class's own
         * accessors.
         */
        private String cotentImageUrl;
        private String title;
        private String introduction;
        private String keyWord;

        public void setArticleDetails(String articleDetails) {
            this.articleDetails = articleDetails;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setActivityBeginTime(String activityBeginTime) {
            this.activityBeginTime = activityBeginTime;
        }

        public void setSortNumber(int sortNumber) {
            this.sortNumber = sortNumber;
        }

        public void setFlowRate(int flowRate) {
            this.flowRate = flowRate;
        }

        public void setPartNumber(int partNumber) {
            this.partNumber = partNumber;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCotentImageUrl(String cotentImageUrl) {
            this.cotentImageUrl = cotentImageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getArticleDetails() {
            return articleDetails;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getActivityBeginTime() {
            return activityBeginTime;
        }

        public int getSortNumber() {
            return sortNumber;
        }

        public int getFlowRate() {
            return flowRate;
        }

        public int getPartNumber() {
            return partNumber;
        }

        public int getId() {
            return id;
        }

        public String getCotentImageUrl() {
            return cotentImageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getKeyWord() {
            return keyWord;
        }

        @Override
        public String toString() {
            // Strings are quoted and ints are not. An unset entry therefore prints
            // articleDetails='null', activityId=0 and so on, with a null string shown as the text
            // null inside its quotes.
            return "ResultEntity{" +
                    "articleDetails='" + articleDetails + '\'' +
                    ", activityId=" + activityId +
                    ", createdDate='" + createdDate + '\'' +
                    ", activityBeginTime='" + activityBeginTime + '\'' +
                    ", sortNumber=" + sortNumber +
                    ", flowRate=" + flowRate +
                    ", partNumber=" + partNumber +
                    ", id=" + id +
                    ", cotentImageUrl='" + cotentImageUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", keyWord='" + keyWord + '\'' +
                    '}';
        }
    }
}
