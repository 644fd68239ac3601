/*
 * Models a reply envelope whose data object holds a profile of descriptive attributes, every one
 * of them a String, including age. No field is validated or converted here, so each value reaches
 * display code exactly as the reply supplied it.
 */
package com.cynetra.app.entity;

/**
 * 借款人信息: getProjectBorrowerInfo reply.
 */
public class ProjectBorrowerInfoEntity extends BaseEntity {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseEntity {

        /**
         * Each String field starts as null. Display code that concatenates one prints the word
         * null unless it checks first.
         */
        private String sex;
        /**
         * This is text, not a number, so arithmetic on it needs Integer.parseInt. That call throws
         * NumberFormatException on null, blank or non-digit input such as "thirty".
         */
        private String age;
        private String family;
        private String industry;
        /**
         * credit and creditInvestigation are separate text fields. Nothing here relates one to the
         * other, so updating one leaves the other unchanged.
         */
        private String credit;
        private String education;
        private String position;
        private String creditInvestigation;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getFamily() {
            return family;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCreditInvestigation() {
            return creditInvestigation;
        }

        public void setCreditInvestigation(String creditInvestigation) {
            this.creditInvestigation = creditInvestigation;
        }
    }
}
