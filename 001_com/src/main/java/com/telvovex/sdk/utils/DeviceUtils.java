/*
 * Builds a device entity from android.os.Build: the model, plus an os string such as "android 13"
 * made from the release version.
 */
package com.telvovex.sdk.utils;

import android.content.Context;
import android.os.Build;

import com.miralor.client.entity.KSDeviceEntity;

/**
 * 设备信息.
 */
public final class DeviceUtils {

    public static KSDeviceEntity getDeviceEntity(Context context) {
        KSDeviceEntity device = new KSDeviceEntity();
        device.setModel(Build.MODEL);
        device.setOs("android " + getSystemVersion());
        return device;
    }

    /**
     * Build.VERSION.RELEASE, the user-visible release string.
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
