/*
 * Holds the new-hand eligibility reply: code and message at the top, and a DataBean with a flag
 * and the id of the project it concerns.
 */
package com.cynetra.app.entity;

/**
 * 新手标资格: toRob reply; newHand means the user may still buy the new-hand project.
 */
public class ToRobEntity extends BaseEntity {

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
         * A primitive, so it reads false when the reply leaves it out.
         */
        private boolean newHand;
        /**
         * Null until set; nothing here ties it to newHand, so it may be present or absent either
         * way.
         */
        private String newHandProjectId;

        public boolean isNewHand() {
            return newHand;
        }

        public void setNewHand(boolean newHand) {
            this.newHand = newHand;
        }

        public String getNewHandProjectId() {
            return newHandProjectId;
        }

        public void setNewHandProjectId(String newHandProjectId) {
            this.newHandProjectId = newHandProjectId;
        }
    }
}
