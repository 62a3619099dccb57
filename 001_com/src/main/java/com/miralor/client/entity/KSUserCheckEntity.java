/*
 * Serializable data that pairs a user id with an access token and an app id on top of the
 * inherited sign and channel fields. toString prints all three of its own fields, the token
 * included.
 */
package com.miralor.client.entity;

import java.io.Serializable;

public class KSUserCheckEntity extends KSBaseEntity implements Serializable{
	private static final long serialVersionUID = -8124228400854725121L;

	/**
     * 用户ID
     */
    private String uid;

    /**
     * access token
     */
    private String accessToken;

    private String appId;



    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getUid() {
        return uid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Inherited fields such as sign and channelNum are not part of this text.
     */
    @Override
    public String toString() {
        return "KSUserCheckEntity [uid=" + uid + ", accessToken=" + accessToken
                + ", appId=" + appId + "]";
    }

}
