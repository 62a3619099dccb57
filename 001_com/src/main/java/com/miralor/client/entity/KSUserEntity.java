/*
 * Holds one user's identity and account data: ids and names, contact details, gender and birthday,
 * a user type and status, a password and a new password, a dynamic code, and two tokens each
 * paired with an expiry value. All fields are plain mutable values; the class checks no password,
 * format or expiry, so callers decide which fields a request fills and when a token counts as
 * expired.
 */
package com.miralor.client.entity;

public class KSUserEntity extends KSBaseEntity {
	private static final long serialVersionUID = -1016163559428458760L;

    /**
     * uid is a string here, matching the uid fields on KSConsumeEntity and KSDealLogEntity.
     */
    private String uid;

    private String userName;

    /**
     * password and newPassword are separate fields, and setting newPassword never changes
     * password.
     */
    private String password;

    private String newPassword;

    private String nickName;

    private String loginName;

    private String telephone;

    private String email;

    /**
     * Boxed Integer code whose values are not defined in this class.
     */
    private Integer gender;

    /**
     * Kept as free text, so no date format or range is checked.
     */
    private String birthday;

    private Integer userType;

    /**
     * status is a String while userType is an Integer, so compare each in its own type.
     */
    private String status;

    private String dynamicCode;

    private String accessToken;

    /**
     * Expiry values are boxed Long with no unit fixed here; null means none was set, so comparing
     * with a clock needs a null check first.
     */
    private Long accessTokenExpires;

    /**
     * requestToken and its expiry are stored apart from accessToken, and updating one pair leaves
     * the other unchanged.
     */
    private String requestToken;

    private Long requestTokenExpires;

    public String getAccessToken() {
        return accessToken;
    }

    public Long getAccessTokenExpires() {
        return accessTokenExpires;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDynamicCode() {
        return dynamicCode;
    }

    public String getEmail() {
        return email;
    }

    public Integer getGender() {
        return gender;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public Long getRequestTokenExpires() {
        return requestTokenExpires;
    }

    public String getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenExpires(Long accessTokenExpires) {
        this.accessTokenExpires = accessTokenExpires;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setRequestTokenExpires(Long requestTokenExpires) {
        this.requestTokenExpires = requestTokenExpires;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // Lists all seventeen fields in declaration order, with null for unset ones.
        return "KSUserEntity [uid=" + uid + ", userName=" + userName + ", password=" + password + ", newPassword=" + newPassword + ", nickName=" + nickName + ", loginName=" + loginName + ", telephone=" + telephone + ", email=" + email + ", gender=" + gender + ", birthday=" + birthday + ", userType=" + userType + ", status=" + status + ", dynamicCode=" + dynamicCode + ", accessToken=" + accessToken + ", accessTokenExpires=" + accessTokenExpires + ", requestToken=" + requestToken + ", requestTokenExpires=" + requestTokenExpires + "]";
    }
}
