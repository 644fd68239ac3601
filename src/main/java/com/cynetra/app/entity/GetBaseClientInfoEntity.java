/*
 * Holds one client's profile as plain mutable fields: identity and contact details, referral
 * links, verification and binding flags, error counters, password-related values, and masked
 * copies of sensitive numbers. Every field is private and reached through a getter/setter pair
 * that does no checking, so any value, including null for the String and Object fields, is stored
 * exactly as given. No method derives one field from another, and the masked fields are set on
 * their own rather than computed from the raw ones they mirror. toString is the only method with
 * logic: it builds one line of text, putting masked values or asterisks in place of several
 * sensitive fields.
 */
package com.cynetra.app.entity;

/**
 * Extends BaseEntity and declares no constructor, so a new instance has null references, false
 * booleans and zero numbers until the setters run.
 */
public class GetBaseClientInfoEntity extends BaseEntity{

	/**
	 * Declared first, and toString prints it first, but its getter and setter sit near the end
	 * beside the other status flags.
	 */
	private boolean activated;
	private String id;
	/**
	 * Typed as Object, like several fields below, so a caller must check the runtime type before
	 * casting; in toString a null here prints as the text null.
	 */
	private Object institutionId;
	private Object institutionName;
	private String loginName;
	/**
	 * Birthday and age are both Object and are set separately; nothing here computes age from
	 * birthday, so the two can disagree.
	 */
	private Object birthday;
	private Object age;
	private String userName;
	private Object nickName;
	/**
	 * The referral fields are plain values; nothing links subordinateReferess to
	 * subordinateReferessId, so whoever sets one must keep the other consistent.
	 */
	private String referess;
	private String subordinateReferess;
	private Object subordinateReferessId;
	/**
	 * Stored as text with no parsing or format check, so any date comparison has to parse it
	 * first.
	 */
	private String idcardEndDate;
	private String cardType;
	/**
	 * The raw number is never printed by toString; its idCardNumber entry is filled from
	 * maskIdCardNumber instead.
	 */
	private String idCardNumber;
	private String mail;
	private String mobilePhone;
	private String type;
	/**
	 * Both timestamps are primitive longs, so an unset value reads as 0 rather than null and
	 * cannot be told apart from a real 0.
	 */
	private long createDate;
	private long lastUpdateDate;
	private String clientSource;

	private String idcardFrontAttachmentId;
	private String idcardBackAttachmentId;
	/**
	 * toString prints fixed asterisks for password, payPassword, gesturePassword and historyPwd
	 * whatever they hold, so their contents never reach that string.
	 */
	private String password;
	private Object payPassword;
	private Object gesturePassword;
	private Object randomPassword;
	private String historyPwd;
	private boolean emailBinding;
	private boolean realNameAuthentication;//实名认证
	/**
	 * Error counters are plain ints; no method here increments, bounds or resets them, so the
	 * counting rules live wherever the setters are called.
	 */
	private int idcardAuthenticationErrCount;
	private Object idcardAuthenticationErrLastDate;
	/**
	 * As with the ID card, toString shows maskBankCardNumber under the bankCardNumber label and
	 * never this raw value.
	 */
	private String bankCardNumber;
	private String bankCardName;
	private boolean bankCardBinding;
	private Object bankCardAuthenticationErrLastDate;
	private int bankCardAuthenticationErrCount;
	private boolean phoneBinding;
	private int pwdErrCount;
	private Object pwdUpdateDate;
	/**
	 * Only two states are possible; which of them true stands for is not defined anywhere in this
	 * class.
	 */
	private boolean gender;//性别
	private boolean valid;
	private boolean locked;//是否被锁定
	private boolean newhand;
	private boolean settingGesturePwd;
	/**
	 * The masked copies are stored, not derived: calling setMail does not change maskMail. When a
	 * raw value changes, its masked partner has to be set as well.
	 */
	private String maskMail;//遮挡后的邮箱
	private String maskUserName;//遮挡后的用户名
	private String maskMobilePhone;//遮挡后的手机号
	private String maskIdCardNumber;//遮挡后的证件号
	private String maskBankCardNumber;//遮挡后的银行卡号

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public Object getBirthday() {
		return birthday;
	}

	public void setBirthday(Object birthday) {
		this.birthday = birthday;
	}

	public Object getAge() {
		return age;
	}

	public void setAge(Object age) {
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

	public String getSubordinateReferess() {
		return subordinateReferess;
	}

	public void setSubordinateReferess(String subordinateReferess) {
		this.subordinateReferess = subordinateReferess;
	}

	public Object getSubordinateReferessId() {
		return subordinateReferessId;
	}

	public void setSubordinateReferessId(Object subordinateReferessId) {
		this.subordinateReferessId = subordinateReferessId;
	}

	public String getIdcardEndDate() {
		return idcardEndDate;
	}

	public void setIdcardEndDate(String idcardEndDate) {
		this.idcardEndDate = idcardEndDate;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getIdCardNumber() {
		return idCardNumber;
	}

	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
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

	public String getIdcardFrontAttachmentId() {
		return idcardFrontAttachmentId;
	}

	public void setIdcardFrontAttachmentId(String idcardFrontAttachmentId) {
		this.idcardFrontAttachmentId = idcardFrontAttachmentId;
	}

	public String getIdcardBackAttachmentId() {
		return idcardBackAttachmentId;
	}

	public void setIdcardBackAttachmentId(String idcardBackAttachmentId) {
		this.idcardBackAttachmentId = idcardBackAttachmentId;
	}

	/**
	 * Returns the stored value exactly as set; the asterisk masking applies only inside toString,
	 * not to this getter.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Object getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(Object payPassword) {
		this.payPassword = payPassword;
	}

	public Object getGesturePassword() {
		return gesturePassword;
	}

	public void setGesturePassword(Object gesturePassword) {
		this.gesturePassword = gesturePassword;
	}

	public Object getRandomPassword() {
		return randomPassword;
	}

	public void setRandomPassword(Object randomPassword) {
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

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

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

	public Object getPwdUpdateDate() {
		return pwdUpdateDate;
	}

	public void setPwdUpdateDate(Object pwdUpdateDate) {
		this.pwdUpdateDate = pwdUpdateDate;
	}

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

	public boolean isNewhand() {
		return newhand;
	}

	public void setNewhand(boolean newhand) {
		this.newhand = newhand;
	}

	public boolean isSettingGesturePwd() {
		return settingGesturePwd;
	}

	public void setSettingGesturePwd(boolean settingGesturePwd) {
		this.settingGesturePwd = settingGesturePwd;
	}

	public String getMaskMail() {
		return maskMail;
	}

	public void setMaskMail(String maskMail) {
		this.maskMail = maskMail;
	}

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

	@Override
	public String toString() {
		// Fields appear in declaration order, String values wrapped in single quotes. idCardNumber
		// and bankCardNumber take their masked counterparts, so each masked value appears twice,
		// for example a maskBankCardNumber of ****1234 shows up under both bankCardNumber and
		// maskBankCardNumber.
		return "GetBaseClientInfoEntity{" +
				"activated=" + activated +
				", id='" + id + '\'' +
				", institutionId=" + institutionId +
				", institutionName=" + institutionName +
				", loginName='" + loginName + '\'' +
				", birthday=" + birthday +
				", age=" + age +
				", userName='" + userName + '\'' +
				", nickName=" + nickName +
				", referess='" + referess + '\'' +
				", subordinateReferess='" + subordinateReferess + '\'' +
				", subordinateReferessId=" + subordinateReferessId +
				", idcardEndDate='" + idcardEndDate + '\'' +
				", cardType='" + cardType + '\'' +
				", idCardNumber='" + maskIdCardNumber + '\'' +
				", mail='" + mail + '\'' +
				", mobilePhone='" + mobilePhone + '\'' +
				", type='" + type + '\'' +
				", createDate=" + createDate +
				", lastUpdateDate=" + lastUpdateDate +
				", clientSource='" + clientSource + '\'' +
				", idcardFrontAttachmentId='" + idcardFrontAttachmentId + '\'' +
				", idcardBackAttachmentId='" + idcardBackAttachmentId + '\'' +
				", password='***'" +
				", payPassword=***" +
				", gesturePassword=***" +
				", randomPassword=" + randomPassword +
				", historyPwd='***'" +
				", emailBinding=" + emailBinding +
				", realNameAuthentication=" + realNameAuthentication +
				", idcardAuthenticationErrCount=" + idcardAuthenticationErrCount +
				", idcardAuthenticationErrLastDate=" + idcardAuthenticationErrLastDate +
				", bankCardNumber='" + maskBankCardNumber + '\'' +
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
				", newhand=" + newhand +
				", settingGesturePwd=" + settingGesturePwd +
				", maskMail='" + maskMail + '\'' +
				", maskUserName='" + maskUserName + '\'' +
				", maskMobilePhone='" + maskMobilePhone + '\'' +
				", maskIdCardNumber='" + maskIdCardNumber + '\'' +
				", maskBankCardNumber='" + maskBankCardNumber + '\'' +
				'}';
	}
}
