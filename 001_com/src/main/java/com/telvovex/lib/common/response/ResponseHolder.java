/*
 * Holds a response status code and raw body, and turns the body into a typed object on request.
 */
package com.telvovex.lib.common.response;

import com.telvovex.sdk.SdkHelper;
import com.miralor.client.entity.KSResponseResult;

import org.json.JSONObject;

/**
 * 接口返回结果处理
 */
public final class ResponseHolder {

    private String body;
    private int code = 0;

    public ResponseHolder(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * 接口返回数据转POJO
     */
    @SuppressWarnings("unchecked")
    public final Object convert(Class<?> cls) {

        // Only KSResponseResult and JSONObject are parsed. Any other class, or a parse failure,
        // returns the raw body string, and a failure also sets code to 1.
        try {
            if (cls == KSResponseResult.class) {
                return SdkHelper.fromJson(body, KSResponseResult.class);
            }

            if (cls == JSONObject.class) {
                return new JSONObject(body);
            }
        } catch (Exception ex) {
            code = 1;
        }

        return body;
    }
}
