/*
 * Base for service components that need a PointLogger and property data. It builds the base
 * property JSON from the app entity and the device build info and leaves extra properties to
 * subclasses; deliver forwards to BaseService.postResult.
 */
package com.telvovex.sdk.common.component;

import android.content.Context;
import android.os.Build;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.stat.point.PointLogger;
import com.miralor.client.entity.KSAppEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带打点日志与属性的服务组件.
 */
public class BaseComponent extends BaseService {

    protected PointLogger pointLogger;

    public BaseComponent(BaseService parent, Context context) {
        super(parent, context);
        pointLogger = new PointLogger(this);
    }

    /**
     * 把结果交给回调, 回调为空时不做任何事.
     */
    protected void deliver(ConfigCallback callback, ApiResult result) {
        postResult(callback, result);
    }

    /**
     * 应用与设备的基本属性.
     */
    protected JSONObject getBaseProperties() {
        JSONObject json = new JSONObject();
        // A null app entity throws NullPointerException on the next line, which the JSONException
        // catch doesn't cover.
        KSAppEntity app = getAppEntity();
        try {
            json.put("appId", app.getAppId());
            json.put("appName", app.getAppName());
            json.put("packageName", app.getPackageName());
            json.put("channelNum", app.getChannelNum());
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("model", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 附加属性, 没有时为 null.
     */
    protected Object getExtraProperties() {
        return null;
    }
}
