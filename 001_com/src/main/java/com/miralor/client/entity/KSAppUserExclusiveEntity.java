/*
 * Holds one exclusive entry: a key, a coin amount, and the name and icon of the app it belongs to;
 * the setters store values exactly as given.
 */
package com.miralor.client.entity;

public class KSAppUserExclusiveEntity extends KSBaseEntity {
	private static final long serialVersionUID = -559159958927953955L;

    /**
     * The same field name exKey also appears on KSAppUserExclusiveLogEntity and KSConsumeEntity.
     */
    private String exKey;

    /**
     * Boxed Long, so null is distinct from zero and the getter returns null rather than a default.
     */
    private Long exCoin;

    private String appName;

    private String appIcon;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public Long getExCoin() {
        return exCoin;
    }

    public String getExKey() {
        return exKey;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExCoin(Long exCoin) {
        this.exCoin = exCoin;
    }

    public void setExKey(String exKey) {
        this.exKey = exKey;
    }

    @Override
    public String toString() {
        return "KSAppUserExclusiveEntity [exKey=" + exKey + ", exCoin=" + exCoin + ", appName=" + appName + ", appIcon=" + appIcon + "]";
    }
}
