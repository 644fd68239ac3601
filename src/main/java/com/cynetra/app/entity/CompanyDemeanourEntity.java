/*
 * Maps a reply of company photos to nested holders. The outer object carries code, message and a
 * list. Each DataBean pairs a thumbnail URL with a full-size URL and a TypeBean naming its
 * category. Callers walk data, then each element, then its type; this code gives no help with
 * that.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 企业风采图片: getCorporateStyleImages reply, one group of photos of one type.
 */
public class CompanyDemeanourEntity extends BaseEntity {

    private String code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseEntity {

        /**
         * The thumbnail and full image URLs are separate fields, and neither is derived from the
         * other. A list can therefore show one and open the other.
         */
        private String thumbnailImageUrlFullPath;
        private String imageUrlFullPath;
        /**
         * This is null when no type was set, so calling getType().getName() needs a null check
         * first.
         */
        private TypeBean type;

        public String getThumbnailImageUrlFullPath() {
            return thumbnailImageUrlFullPath;
        }

        public void setThumbnailImageUrlFullPath(String thumbnailImageUrlFullPath) {
            this.thumbnailImageUrlFullPath = thumbnailImageUrlFullPath;
        }

        public String getImageUrlFullPath() {
            return imageUrlFullPath;
        }

        public void setImageUrlFullPath(String imageUrlFullPath) {
            this.imageUrlFullPath = imageUrlFullPath;
        }

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        /**
         * It holds just a name, which is the only field declared for a photo type.
         */
        public static class TypeBean extends BaseEntity {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
