/*
 * A BaseService built from a parent service and a context, adding getDevice, which builds a new
 * device entity from the context on each call, and getAppInfo, which forwards to getAppEntity.
 */
package com.telvovex.plugin.api.config;

import android.content.Context;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.utils.DeviceUtils;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSDeviceEntity;

/**
 * The context a plugin request is sent for, with the device and app it reports.
 */
public class RequestConfig extends BaseService {

    public RequestConfig(BaseService parent, Context context) {
        super(parent, context);
    }

    public KSDeviceEntity getDevice() {
        return DeviceUtils.getDeviceEntity(this.context);
    }

    /**
     * Same as getAppEntity.
     */
    public KSAppEntity getAppInfo() {
        return getAppEntity();
    }
}
