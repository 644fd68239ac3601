/*
 * Models a reply envelope whose data is a single nested object with one attachment identifier. In
 * ItemInvestViewEntity, by contrast, data is a list of beans with the same field.
 */
package com.cynetra.app.entity;

/**
 * 项目审核图片: getProjectCheckAttachment reply.
 */
public class ProjectCheckAttachmentEntity extends BaseEntity {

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

    /**
     * This is independent of ItemInvestViewEntity.DataBean despite having the same field, so an
     * instance of one cannot be passed where the other is expected.
     */
    public static class DataBean extends BaseEntity {

        private String attachmentId;

        public String getAttachmentId() {
            return attachmentId;
        }

        public void setAttachmentId(String attachmentId) {
            this.attachmentId = attachmentId;
        }
    }
}
