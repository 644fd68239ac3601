/*
 * Describes one banner image: a name, an image URL, a link URL, androidKey and a nested TypeBean
 * whose key classifies the banner. toString prints all five on one line, reading the type's key
 * rather than printing the TypeBean object.
 */
package com.cynetra.app.entity;

/**
 * 轮播图: one element of the getIndexImages data array (parsed with gson).
 */
public class GetIndexImagesEntity extends BaseEntity {

    private String name;
    private String imgUrl;
    private String linkUrl;
    private String androidKey;
    private TypeBean type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAndroidKey() {
        return androidKey;
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    /**
     * A null type prints as type=null instead of throwing, and null strings print as null through
     * concatenation. With name "A" and type key "url", the output ends with type=url}.
     */
    @Override
    public String toString() {
        return "GetIndexImagesEntity{name='" + name + "', imgUrl='" + imgUrl + "', linkUrl='" + linkUrl
                + "', androidKey='" + androidKey + "', type=" + (type == null ? null : type.getKey()) + "}";
    }

    /**
     * It holds only a key, which is null when it was not set.
     */
    public static class TypeBean extends BaseEntity {

        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
