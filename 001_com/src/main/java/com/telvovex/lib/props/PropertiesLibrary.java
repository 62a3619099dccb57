/*
 * Posts the app's base and extra properties to the properties endpoint on a new thread and reports
 * the outcome through an optional ConfigCallback. When given, the callback is called on that
 * worker thread, not the caller's.
 */
package com.telvovex.lib.props;

import android.content.Context;

import com.telvovex.lib.common.network.HttpUtil;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.common.result.ApiResult;

import org.json.JSONObject;

/**
 * 属性上报: 把应用与设备的基本属性及附加属性发送到服务器, 在后台线程执行.
 */
public final class PropertiesLibrary {

    static final String URL = "POST:https://act.sdk.example/ws/app/properties";

    public static void doSubmitProperties(Context context, final String base, final String extra, final ConfigCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 unless building or sending the body throws; any exception sets it to 1.
                int code = 0;
                try {
                    JSONObject body = new JSONObject();
                    // base must be JSON object text: anything else throws here, so nothing is sent
                    // and the callback gets code 1.
                    body.put("base", new JSONObject(base));
                    body.put("extra", extra);
                    HttpUtil.request(URL, body.toString(), null);
                } catch (Exception e) {
                    code = 1;
                }
                if (callback != null) {
                    callback.finish(new ApiResult(code));
                }
            }
        }).start();
    }
}
