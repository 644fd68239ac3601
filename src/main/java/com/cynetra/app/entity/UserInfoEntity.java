/*
 * Holds a three-level, mutable user-information object: an outer code and message, a data level
 * with two flags, and an operator detail record with profile, credential, binding, counter and
 * masked fields. Each accessor reads or writes exactly one field with no checks. So every value
 * read back is the last one set, or the Java default (null, false or 0) if none was set. The three
 * toString methods chain through string concatenation: the outer one appends data, which calls
 * DataBean.toString, which appends operatorDetailView and calls the innermost toString. The
 * innermost one writes secret-bearing fields as a fixed '***'.
 */
package com.cynetra.app.entity;

/**
 * 投资人用户信息
 */
public class UserInfoEntity extends BaseEntity {


    /**
     * Builds a one-line summary. Concatenation turns a null data into the text null and otherwise
     * calls DataBean.toString, so the whole nested tree is printed. Example: code "0", message
     * "ok" and data unset give UserInfoEntity{code='0', message='ok', data=null}.
     */
    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Kept as a String, so callers comparing it must use equals rather than ==; it is null until
     * setCode runs.
     */
    private String code;
    private String message;
    /**
     * Null until setData runs, so any caller reaching nested fields through getData() must check
     * for null first.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    /**
     * Stores the argument as given, null included; nothing trims or validates it.
     */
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
     * Static nested, so it can be created without an enclosing UserInfoEntity; it holds two
     * independent flags and the operator detail record.
     */
    public static class DataBean extends BaseEntity {

        /**
         * Defaults to false. The accessor pair drops the field's is prefix, so the name seen
         * through isGHBCloseBeta/setGHBCloseBeta differs from the field name, which matters to any
         * code that binds by field rather than by accessor.
         */
        private boolean isGHBCloseBeta;
        private OperatorDetailViewBean operatorDetailView;

        public boolean isGHBCloseBeta() {
            return isGHBCloseBeta;
        }

        public void setGHBCloseBeta(boolean GHBCloseBeta) {
            isGHBCloseBeta = GHBCloseBeta;
        }

        /**
         * Independent of isGHBCloseBeta: nothing here keeps the two flags in step, and this one
         * also starts as false.
         */
        private boolean isGHBClose;

        public boolean isGHBClose() {
            return isGHBClose;
        }

        public void setGHBClose(boolean GHBClose) {
            isGHBClose = GHBClose;
        }

        /**
         * Prints only isGHBCloseBeta and operatorDetailView, so isGHBClose is not in the output.
         * With nothing set it yields DataBean{isGHBCloseBeta=false, operatorDetailView=null}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "isGHBCloseBeta=" + isGHBCloseBeta +
                    ", operatorDetailView=" + operatorDetailView +
                    '}';
        }

        public OperatorDetailViewBean getOperatorDetailView() {
            return operatorDetailView;
        }

        public void setOperatorDetailView(OperatorDetailViewBean operatorDetailView) {
            this.operatorDetailView = operatorDetailView;
        }

        /**
         * Flat record for one operator, static nested like DataBean. Booleans use is/set
         * accessors; every other field uses get/set.
         */
        public static class OperatorDetailViewBean extends BaseEntity {

            /**
             * Declared apart from the other fields and not written by toString below, so its value
             * is reachable only through isCheckInToday().
             */
            private boolean checkInToday;

            public boolean isCheckInToday() {
                return checkInToday;
            }

            public void setCheckInToday(boolean checkInToday) {
                this.checkInToday = checkInToday;
            }

            /**
             * Lists every field except checkInToday. idCardNumber, password, payPassword,
             * gesturePassword, randomPassword, historyPwd and bankCardNumber are written as the
             * literal '***' whatever they hold, null included. String fields are wrapped in single
             * quotes; Object and primitive fields are not, and nulls print as null. Example:
             * loginName "a" and age 0 appear as loginName='a', age=0.
             */
            @Override
            public String toString() {
                return "OperatorDetailViewBean{" +
                        "id='" + id + '\'' +
                        ", institutionId=" + institutionId +
                        ", institutionName=" + institutionName +
                        ", loginName='" + loginName + '\'' +
                        ", birthday=" + birthday +
                        ", age=" + age +
                        ", userName='" + userName + '\'' +
                        ", nickName=" + nickName +
                        ", referess='" + referess + '\'' +
                        ", subordinateReferess=" + subordinateReferess +
                        ", subordinateReferessId=" + subordinateReferessId +
                        ", idcardEndDate=" + idcardEndDate +
                        ", cardType='" + cardType + '\'' +
                        ", idCardNumber='***'" +
                        ", mail=" + mail +
                        ", mobilePhone='" + mobilePhone + '\'' +
                        ", type='" + type + '\'' +
                        ", createDate=" + createDate +
                        ", lastUpdateDate=" + lastUpdateDate +
                        ", clientSource='" + clientSource + '\'' +
                        ", idcardFrontAttachmentId=" + idcardFrontAttachmentId +
                        ", idcardBackAttachmentId=" + idcardBackAttachmentId +
                        ", password='***'" +
                        ", payPassword='***'" +
                        ", gesturePassword='***'" +
                        ", randomPassword='***'" +
                        ", historyPwd='***'" +
                        ", emailBinding=" + emailBinding +
                        ", realNameAuthentication=" + realNameAuthentication +
                        ", idcardAuthenticationErrCount=" + idcardAuthenticationErrCount +
                        ", idcardAuthenticationErrLastDate=" + idcardAuthenticationErrLastDate +
                        ", bankCardNumber='***'" +
                        ", bankCardName='" + bankCardName + '\'' +
                        ", bankCardBinding=" + bankCardBinding +
                        ", bankCardAuthenticationErrLastDate=" + bankCardAuthenticationErrLastDate +
                        ", bankCardAuthenticationErrCount=" + bankCardAuthenticationErrCount +
                        ", phoneBinding=" + phoneBinding +
                        ", pwdErrCount=" + pwdErrCount +
                        ", pwdUpdateDate=" + pwdUpdateDate +
                        ", gender=" + gender +
                        ", valid=" + valid +
                        ", locked=" + locked +
                        ", activated=" + activated +
                        ", newhand=" + newhand +
                        ", settingGesturePwd=" + settingGesturePwd +
                        ", userImage=" + userImage +
                        ", address=" + address +
                        ", qq=" + qq +
                        ", wechat=" + wechat +
                        ", job=" + job +
                        ", income=" + income +
                        ", investPrefer=" + investPrefer +
                        ", maskUserName='" + maskUserName + '\'' +
                        ", maskMobilePhone='" + maskMobilePhone + '\'' +
                        ", maskIdCardNumber='" + maskIdCardNumber + '\'' +
                        ", maskBankCardNumber='" + maskBankCardNumber + '\'' +
                        ", maskMail=" + maskMail +
                        '}';
            }

            /**
             * String identifier, null until set.
             */
            private String id;
            /**
             * Fields typed Object accept a value of any runtime type and start as null, so readers
             * must test the type before casting.
             */
            private Object institutionId;
            private Object institutionName;
            private String loginName;
            /**
             * birthday, createDate, lastUpdateDate and pwdUpdateDate are primitive longs, so an
             * unset value reads as 0 and cannot be told apart from an explicit 0.
             */
            private long birthday;
            /**
             * Stored independently of birthday; nothing here derives one from the other.
             */
            private int age;
            private String userName;
            private Object nickName;
            private String referess;
            private Object subordinateReferess;
            private Object subordinateReferessId;
            private Object idcardEndDate;
            private String cardType;
            /**
             * Holds the raw value; only toString hides it, while getIdCardNumber returns it
             * unchanged.
             */
            private String idCardNumber;
            private Object mail;
            private String mobilePhone;
            private String type;
            private long createDate;
            private long lastUpdateDate;
            private String clientSource;
            private Object idcardFrontAttachmentId;
            private Object idcardBackAttachmentId;
            /**
             * password through historyPwd are plain Strings held in memory and returned unchanged
             * by their getters; masking happens only inside toString.
             */
            private String password;
            private String payPassword;
            private String gesturePassword;
            private String randomPassword;
            private String historyPwd;
            private boolean emailBinding;
            private boolean realNameAuthentication;
            /**
             * Error counters are plain ints with no bounds or increment logic here: they start at
             * 0 and take any value passed to their setters, negative included.
             */
            private int idcardAuthenticationErrCount;
            private Object idcardAuthenticationErrLastDate;
            private String bankCardNumber;
            private String bankCardName;
            private boolean bankCardBinding;
            private Object bankCardAuthenticationErrLastDate;
            private int bankCardAuthenticationErrCount;
            private boolean phoneBinding;
            private int pwdErrCount;
            private long pwdUpdateDate;
            /**
             * A two-state boolean whose default is false, so an unset gender reads the same as
             * false.
             */
            private boolean gender;
            private boolean valid;
            /**
             * valid, locked and activated are independent booleans; no code here relates one to
             * another.
             */
            private boolean locked;
            private boolean activated;
            private boolean newhand;
            private boolean settingGesturePwd;
            private Object userImage;
            private Object address;
            private Object qq;
            private Object wechat;
            private Object job;
            private Object income;
            private Object investPrefer;
            /**
             * The mask* fields are filled only through their setters. Nothing here computes them
             * from userName, mobilePhone, idCardNumber or bankCardNumber, so a masked copy and its
             * raw field can hold unrelated values.
             */
            private String maskUserName;
            private String maskMobilePhone;
            private String maskIdCardNumber;
            private String maskBankCardNumber;
            /**
             * Typed Object like mail, while the other four mask fields are Strings.
             */
            private Object maskMail;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns Object; a caller expecting a number or a String must check instanceof before
             * casting, or a ClassCastException follows.
             */
            public Object getInstitutionId() {
                return institutionId;
            }

            public void setInstitutionId(Object institutionId) {
                this.institutionId = institutionId;
            }

            public Object getInstitutionName() {
                return institutionName;
            }

            public void setInstitutionName(Object institutionName) {
                this.institutionName = institutionName;
            }

            public String getLoginName() {
                return loginName;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public long getBirthday() {
                return birthday;
            }

            /**
             * Accepts any long, negative or zero included; no range check.
             */
            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                // age is not checked against birthday or against any range.
                this.age = age;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Object getNickName() {
                return nickName;
            }

            public void setNickName(Object nickName) {
                this.nickName = nickName;
            }

            public String getReferess() {
                return referess;
            }

            public void setReferess(String referess) {
                this.referess = referess;
            }

            public Object getSubordinateReferess() {
                return subordinateReferess;
            }

            public void setSubordinateReferess(Object subordinateReferess) {
                this.subordinateReferess = subordinateReferess;
            }

            public Object getSubordinateReferessId() {
                return subordinateReferessId;
            }

            public void setSubordinateReferessId(Object subordinateReferessId) {
                this.subordinateReferessId = subordinateReferessId;
            }

            public Object getIdcardEndDate() {
                return idcardEndDate;
            }

            public void setIdcardEndDate(Object idcardEndDate) {
                this.idcardEndDate = idcardEndDate;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            /**
             * Returns the unmasked number; the masked form is a separate field read through
             * getMaskIdCardNumber.
             */
            public String getIdCardNumber() {
                return idCardNumber;
            }

            public void setIdCardNumber(String idCardNumber) {
                this.idCardNumber = idCardNumber;
            }

            public Object getMail() {
                return mail;
            }

            public void setMail(Object mail) {
                this.mail = mail;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public long getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(long lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public String getClientSource() {
                return clientSource;
            }

            public void setClientSource(String clientSource) {
                this.clientSource = clientSource;
            }

            public Object getIdcardFrontAttachmentId() {
                return idcardFrontAttachmentId;
            }

            public void setIdcardFrontAttachmentId(Object idcardFrontAttachmentId) {
                this.idcardFrontAttachmentId = idcardFrontAttachmentId;
            }

            public Object getIdcardBackAttachmentId() {
                return idcardBackAttachmentId;
            }

            public void setIdcardBackAttachmentId(Object idcardBackAttachmentId) {
                this.idcardBackAttachmentId = idcardBackAttachmentId;
            }

            /**
             * Returns the stored value unchanged; only the '***' in toString keeps it out of
             * printed output.
             */
            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getPayPassword() {
                return payPassword;
            }

            public void setPayPassword(String payPassword) {
                this.payPassword = payPassword;
            }

            public String getGesturePassword() {
                return gesturePassword;
            }

            public void setGesturePassword(String gesturePassword) {
                this.gesturePassword = gesturePassword;
            }

            public String getRandomPassword() {
                return randomPassword;
            }

            public void setRandomPassword(String randomPassword) {
                this.randomPassword = randomPassword;
            }

            public String getHistoryPwd() {
                return historyPwd;
            }

            public void setHistoryPwd(String historyPwd) {
                this.historyPwd = historyPwd;
            }

            public boolean isEmailBinding() {
                return emailBinding;
            }

            public void setEmailBinding(boolean emailBinding) {
                this.emailBinding = emailBinding;
            }

            public boolean isRealNameAuthentication() {
                return realNameAuthentication;
            }

            public void setRealNameAuthentication(boolean realNameAuthentication) {
                this.realNameAuthentication = realNameAuthentication;
            }

            /**
             * Returns the counter as stored; this class never increments or resets it.
             */
            public int getIdcardAuthenticationErrCount() {
                return idcardAuthenticationErrCount;
            }

            public void setIdcardAuthenticationErrCount(int idcardAuthenticationErrCount) {
                this.idcardAuthenticationErrCount = idcardAuthenticationErrCount;
            }

            public Object getIdcardAuthenticationErrLastDate() {
                return idcardAuthenticationErrLastDate;
            }

            public void setIdcardAuthenticationErrLastDate(Object idcardAuthenticationErrLastDate) {
                this.idcardAuthenticationErrLastDate = idcardAuthenticationErrLastDate;
            }

            /**
             * Returns the raw number, which toString prints only as '***'; getMaskBankCardNumber
             * reads the separately stored masked form.
             */
            public String getBankCardNumber() {
                return bankCardNumber;
            }

            public void setBankCardNumber(String bankCardNumber) {
                this.bankCardNumber = bankCardNumber;
            }

            /**
             * bankCardName is not masked in toString and prints as stored.
             */
            public String getBankCardName() {
                return bankCardName;
            }

            public void setBankCardName(String bankCardName) {
                this.bankCardName = bankCardName;
            }

            public boolean isBankCardBinding() {
                return bankCardBinding;
            }

            public void setBankCardBinding(boolean bankCardBinding) {
                this.bankCardBinding = bankCardBinding;
            }

            public Object getBankCardAuthenticationErrLastDate() {
                return bankCardAuthenticationErrLastDate;
            }

            public void setBankCardAuthenticationErrLastDate(Object bankCardAuthenticationErrLastDate) {
                this.bankCardAuthenticationErrLastDate = bankCardAuthenticationErrLastDate;
            }

            public int getBankCardAuthenticationErrCount() {
                return bankCardAuthenticationErrCount;
            }

            public void setBankCardAuthenticationErrCount(int bankCardAuthenticationErrCount) {
                this.bankCardAuthenticationErrCount = bankCardAuthenticationErrCount;
            }

            public boolean isPhoneBinding() {
                return phoneBinding;
            }

            public void setPhoneBinding(boolean phoneBinding) {
                this.phoneBinding = phoneBinding;
            }

            public int getPwdErrCount() {
                return pwdErrCount;
            }

            public void setPwdErrCount(int pwdErrCount) {
                this.pwdErrCount = pwdErrCount;
            }

            public long getPwdUpdateDate() {
                return pwdUpdateDate;
            }

            public void setPwdUpdateDate(long pwdUpdateDate) {
                this.pwdUpdateDate = pwdUpdateDate;
            }

            /**
             * The boolean gender is exposed with an is getter, so callers read it as isGender().
             */
            public boolean isGender() {
                return gender;
            }

            public void setGender(boolean gender) {
                this.gender = gender;
            }

            public boolean isValid() {
                return valid;
            }

            public void setValid(boolean valid) {
                this.valid = valid;
            }

            /**
             * Reads the stored flag; nothing here sets it from pwdErrCount or any other field.
             */
            public boolean isLocked() {
                return locked;
            }

            public void setLocked(boolean locked) {
                this.locked = locked;
            }

            public boolean isActivated() {
                return activated;
            }

            public void setActivated(boolean activated) {
                this.activated = activated;
            }

            /**
             * Plain flag, false when unset.
             */
            public boolean isNewhand() {
                return newhand;
            }

            public void setNewhand(boolean newhand) {
                this.newhand = newhand;
            }

            /**
             * Stored apart from gesturePassword; setting one does not change the other.
             */
            public boolean isSettingGesturePwd() {
                return settingGesturePwd;
            }

            public void setSettingGesturePwd(boolean settingGesturePwd) {
                this.settingGesturePwd = settingGesturePwd;
            }

            public Object getUserImage() {
                return userImage;
            }

            public void setUserImage(Object userImage) {
                this.userImage = userImage;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            /**
             * Object-typed like the other contact fields, null when unset.
             */
            public Object getQq() {
                return qq;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            public Object getWechat() {
                return wechat;
            }

            public void setWechat(Object wechat) {
                this.wechat = wechat;
            }

            public Object getJob() {
                return job;
            }

            public void setJob(Object job) {
                this.job = job;
            }

            public Object getIncome() {
                return income;
            }

            public void setIncome(Object income) {
                this.income = income;
            }

            public Object getInvestPrefer() {
                return investPrefer;
            }

            public void setInvestPrefer(Object investPrefer) {
                this.investPrefer = investPrefer;
            }

            /**
             * Returns whatever the setter last stored, not a mask derived from userName.
             */
            public String getMaskUserName() {
                return maskUserName;
            }

            public void setMaskUserName(String maskUserName) {
                this.maskUserName = maskUserName;
            }

            public String getMaskMobilePhone() {
                return maskMobilePhone;
            }

            public void setMaskMobilePhone(String maskMobilePhone) {
                this.maskMobilePhone = maskMobilePhone;
            }

            public String getMaskIdCardNumber() {
                return maskIdCardNumber;
            }

            public void setMaskIdCardNumber(String maskIdCardNumber) {
                this.maskIdCardNumber = maskIdCardNumber;
            }

            public String getMaskBankCardNumber() {
                return maskBankCardNumber;
            }

            public void setMaskBankCardNumber(String maskBankCardNumber) {
                this.maskBankCardNumber = maskBankCardNumber;
            }

            /**
             * Returns Object, unlike the other mask getters, so callers must check the type before
             * use.
             */
            public Object getMaskMail() {
                return maskMail;
            }

            /**
             * Accepts a value of any type, including null, and stores it as given.
             */
            public void setMaskMail(Object maskMail) {
                this.maskMail = maskMail;
            }
        }
    }
}
