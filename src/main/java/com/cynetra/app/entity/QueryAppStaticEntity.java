/*
 * Models a reply envelope whose data object holds three named parameters, each wrapped in its own
 * one-field bean with a paramValue text. The three bean classes have the same shape but are
 * distinct types. A reference typed for one parameter's bean cannot hold another's.
 */
package com.cynetra.app.entity;

/**
 * 应用静态参数: queryAppStaticParams reply; each parameter carries a paramValue.
 */
public class QueryAppStaticEntity extends BaseEntity {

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
         * The fields keep underscores in their names and in their accessors, e.g.
         * getRemind_gesture_pwd, so renaming a field also changes its accessor names.
         */
        private Remind_gesture_pwdBean remind_gesture_pwd;
        private Newhand_title1Bean newhand_title1;
        private Newhand_title2Bean newhand_title2;

        /**
         * This returns null when the parameter object was never set, so reading getParamValue
         * through it needs a check first.
         */
        public Remind_gesture_pwdBean getRemind_gesture_pwd() {
            return remind_gesture_pwd;
        }

        public void setRemind_gesture_pwd(Remind_gesture_pwdBean remind_gesture_pwd) {
            this.remind_gesture_pwd = remind_gesture_pwd;
        }

        public Newhand_title1Bean getNewhand_title1() {
            return newhand_title1;
        }

        public void setNewhand_title1(Newhand_title1Bean newhand_title1) {
            this.newhand_title1 = newhand_title1;
        }

        public Newhand_title2Bean getNewhand_title2() {
            return newhand_title2;
        }

        public void setNewhand_title2(Newhand_title2Bean newhand_title2) {
            this.newhand_title2 = newhand_title2;
        }

        /**
         * This is a one-field wrapper whose value stays null until setParamValue runs. Because the
         * value is text, any flag check must compare strings.
         */
        public static class Remind_gesture_pwdBean extends BaseEntity {

            private String paramValue;

            public String getParamValue() {
                return paramValue;
            }

            public void setParamValue(String paramValue) {
                this.paramValue = paramValue;
            }
        }

        /**
         * This has the same shape as Remind_gesture_pwdBean but is a separate class, so neither
         * can be assigned to a field typed as the other.
         */
        public static class Newhand_title1Bean extends BaseEntity {

            private String paramValue;

            public String getParamValue() {
                return paramValue;
            }

            public void setParamValue(String paramValue) {
                this.paramValue = paramValue;
            }
        }

        public static class Newhand_title2Bean extends BaseEntity {

            private String paramValue;

            public String getParamValue() {
                return paramValue;
            }

            public void setParamValue(String paramValue) {
                this.paramValue = paramValue;
            }
        }
    }
}
