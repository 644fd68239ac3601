/*
 * Parses a staff-directory reply into two levels of lists: data is a list of DataBean groups, and
 * each group holds a list of ListBean staff entries. Each entry has contact fields, an on-duty
 * flag, a thumbnail URL and a StaffTypeBean whose name labels the entry. Readers loop over the
 * groups and then over each group's list. The classes themselves only store and return values.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 客服人员: getStaffInfoMap reply, staff grouped by type.
 */
public class CustomerServiceEntity extends BaseEntity {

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
         * The list is returned by reference. A group whose list was never set yields null, not an
         * empty list, so loops over it need a guard.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean extends BaseEntity {

            private String name;
            private String phone;
            /**
             * It is kept as a String, so leading zeros or long digit runs pass through unchanged.
             */
            private String qq;
            private String expertIn;
            /**
             * This is a primitive boolean, so an entry where it was never set reads false, the
             * same as off duty.
             */
            private boolean onWork;
            private String thumbnailImageUrlFullPath;
            /**
             * Each staff entry carries its own type object. The type of a group is only known by
             * reading it from one of its entries.
             */
            private StaffTypeBean staffType;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getExpertIn() {
                return expertIn;
            }

            public void setExpertIn(String expertIn) {
                this.expertIn = expertIn;
            }

            public boolean isOnWork() {
                return onWork;
            }

            public void setOnWork(boolean onWork) {
                this.onWork = onWork;
            }

            public String getThumbnailImageUrlFullPath() {
                return thumbnailImageUrlFullPath;
            }

            public void setThumbnailImageUrlFullPath(String thumbnailImageUrlFullPath) {
                this.thumbnailImageUrlFullPath = thumbnailImageUrlFullPath;
            }

            public StaffTypeBean getStaffType() {
                return staffType;
            }

            public void setStaffType(StaffTypeBean staffType) {
                this.staffType = staffType;
            }

            public static class StaffTypeBean extends BaseEntity {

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
}
