/*
 * Extends the SDK response type with forwarding helpers: parse calls setContent, toJson and
 * getLanIp delegate to SdkHelper, and getMac walks the network interfaces itself.
 */
package com.telvovex.plugin.api;

import android.content.Context;

import com.telvovex.sdk.SdkHelper;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The SDK's ApiResponse, with the helpers the plugin's reporter uses.
 */
public class ApiResponse<V> extends com.telvovex.sdk.common.response.ApiResponse<V> {

    /**
     * Same as setContent.
     */
    public void parse(String json, Class<V> cls) {
        setContent(json, cls);
    }

    public static String toJson(Object bean) {
        return SdkHelper.beanToJson(bean);
    }

    public static String getLanIp() {
        return SdkHelper.getLocalIpAddress();
    }

    /**
     * The hardware address of the first interface that has one, as "aa:bb:…"; "-" when none.
     */
    public static String getMac(Context context) {
        try {
            // Any exception while listing interfaces or reading an address ends in the catch
            // below, which leads to "-".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = ni.getHardwareAddress();
                // Interfaces with no hardware address give null or an empty array and are skipped.
                if (address != null && address.length > 0) {
                    StringBuilder mac = new StringBuilder();
                    for (byte b : address) {
                        // %02x formats a Byte as its unsigned 8-bit value, so -1 prints as ff; the
                        // colon goes in only once text exists, so six bytes give a string such as
                        // 00:1a:2b:3c:4d:5e.
                        mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return mac.toString();
                }
            }
        } catch (Exception e) {
        }
        return "-";
    }
}
