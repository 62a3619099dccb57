/*
 * Carries an app id, a third app id and a map of third-party string parameters on top of the base
 * fields. Because the map is a TreeMap, its entries iterate and print in toString in ascending key
 * order.
 */
package com.miralor.client.entity;

import java.util.TreeMap;

public class KSThirdAppEntity extends KSBaseEntity {
	private static final long serialVersionUID = 2033176502302751479L;

	private String appId;

    private String thirdAppId;

    /**
     * The constructor starts this as an empty map, but setThirdParamMap can replace it with any
     * map, null included.
     */
    private TreeMap<String,String> thirdParamMap;

    public KSThirdAppEntity(){
        thirdParamMap = new TreeMap<String, String>();
    }

    public String getAppId() {
        return appId;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    /**
     * Returns the live map, so callers can put parameters into it directly and see them in
     * toString.
     */
    public TreeMap<String, String> getThirdParamMap() {
        return thirdParamMap;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public void setThirdParamMap(TreeMap<String, String> thirdParamMap) {
        this.thirdParamMap = thirdParamMap;
    }

    @Override
    public String toString() {
        return "KSThirdAppEntity [appId=" + appId + ", thirdAppId=" + thirdAppId
                + ", thirdParamMap=" + thirdParamMap + "]";
    }
}
