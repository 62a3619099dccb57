/*
 * Identifies a client application by id, key, name and package name; KSBodyEntity holds one of
 * these as its app field, so whatever is set here travels inside that body.
 */
package com.miralor.client.entity;

public class KSAppEntity extends KSBaseEntity {
	private static final long serialVersionUID = -2282880636642659246L;

    /**
     * All four fields are plain strings with no format checks, so an empty or null value passes
     * through unchanged.
     */
    private String appId;

    private String appKey;

    private String appName;

    private String packageName;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "KSAppEntity [appId=" + appId + ", appKey=" + appKey + ", appName=" + appName + ", packageName=" + packageName + "]";
    }
}
