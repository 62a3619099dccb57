/*
 * Holds upgrade package details: a download URL, a numeric version code and an MD5 string for the
 * file; the class only stores them and performs no download or hash check.
 */
package com.miralor.client.entity;

public class KSLoaderEntity extends KSBaseEntity {
	private static final long serialVersionUID = -2097200346718915101L;

    private String apkUpgradeUrl;

    /**
     * Boxed Integer, so check for null before reading intValue to compare versions.
     */
    private Integer versionCode;

    private String apkFileMd5;

    public String getApkFileMd5() {
        return apkFileMd5;
    }

    public String getApkUpgradeUrl() {
        return apkUpgradeUrl;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setApkFileMd5(String apkFileMd5) {
        this.apkFileMd5 = apkFileMd5;
    }

    public void setApkUpgradeUrl(String apkUpgradeUrl) {
        this.apkUpgradeUrl = apkUpgradeUrl;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "KSLoaderEntity [apkUpgradeUrl=" + apkUpgradeUrl + ", versionCode=" + versionCode + ", apkFileMd5=" + apkFileMd5 + "]";
    }
}
