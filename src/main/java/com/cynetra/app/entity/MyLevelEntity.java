/*
 * Models a reply envelope whose data object reports a level and a point total as integers, plus a
 * progress percentage as text.
 */
package com.cynetra.app.entity;

/**
 * 会员等级: vipLevelShow reply; upgradeLevelPercent is 0-100 as text.
 */
public class MyLevelEntity extends BaseEntity {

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
         * Both integers default to 0 when unset, so a level of 0 may mean the data was absent.
         */
        private int level;
        private int xp;
        /**
         * This is text, not a number, so code that draws progress must parse it. For example,
         * Integer.parseInt("45") gives 45, while a null, decimal or non-numeric value throws
         * NumberFormatException.
         */
        private String upgradeLevelPercent;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getXp() {
            return xp;
        }

        public void setXp(int xp) {
            this.xp = xp;
        }

        public String getUpgradeLevelPercent() {
            return upgradeLevelPercent;
        }

        public void setUpgradeLevelPercent(String upgradeLevelPercent) {
            this.upgradeLevelPercent = upgradeLevelPercent;
        }
    }
}
