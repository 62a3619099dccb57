// Stand-in for the QuickSDK host's channel configuration. The real host reads it from its packaged
// config; here the game (the example host) puts the values in.
package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private final Map<String, String> values = new HashMap<>();
    private int channelType;
    private String productCode;

    public static AppConfig getInstance() {
        return instance;
    }

    public String getConfigValue(String key) {
        return values.get(key);
    }

    public void setConfigValue(String key, String value) {
        values.put(key, value);
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
