/*
 * Has the same fields as the user check entity, a uid, an access token and an app id over the base
 * fields, but its toString prints only uid and appId and leaves the access token out.
 */
package com.miralor.client.entity;

import java.io.Serializable;

public class KSUserHeartBeatEntity extends KSBaseEntity implements Serializable {

	private static final long serialVersionUID = -8124228400854728326L;

	/**
     * 用户ID
     */
    private String uid;

    private String accessToken;

    private String appId;

    /**
     * The no-argument constructor sets nothing, so every field stays null until its setter is
     * called.
     */
    public KSUserHeartBeatEntity(){
    }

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

    @Override
    public String toString() {
    	return "KSUserHeartBeatEntity [uid="+ uid +", appId=" + appId
				+ "]";
    	
    }
}
