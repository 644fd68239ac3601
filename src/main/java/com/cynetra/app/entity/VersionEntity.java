/*
 * Holds a version-check reply: code and message at the top, and a DataBean with the version text,
 * two flags, a description and a download link.
 */
package com.cynetra.app.entity;

/**
 * 版本信息: checkVersion reply.
 */
public class VersionEntity extends BaseEntity {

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
         * Text, so comparing versions is left to the caller.
         */
        private String version;
        /**
         * A primitive, so it reads false until set.
         */
        private boolean isLastVersion;
        private boolean isVersionCanUse;
        private String desc;
        private String downloadUrl;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * The doubled Is keeps the bean property name isLastVersion, matching the field; a plain
         * isLastVersion() getter would name the property lastVersion instead.
         */
        public boolean isIsLastVersion() {
            return isLastVersion;
        }

        public void setIsLastVersion(boolean isLastVersion) {
            this.isLastVersion = isLastVersion;
        }

        /**
         * Same naming pattern as isIsLastVersion, which gives the property isVersionCanUse.
         */
        public boolean isIsVersionCanUse() {
            return isVersionCanUse;
        }

        public void setIsVersionCanUse(boolean isVersionCanUse) {
            this.isVersionCanUse = isVersionCanUse;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
