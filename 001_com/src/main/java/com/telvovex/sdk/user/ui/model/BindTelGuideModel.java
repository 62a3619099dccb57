/*
 * Serializable pair of a prompt message and an ApiResult carrying a KSUserEntity; both are filled
 * through setters and read back unchanged, with nothing copied or checked.
 */
package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.common.result.ApiResult;
import com.miralor.client.entity.KSUserEntity;

import java.io.Serializable;

/**
 * @Description: 保存提示信息和登陆结果的数据对象。
 */
public final class BindTelGuideModel implements Serializable {

    /** 提示信息 */
    private String message;

    /** 登陆的返回结果 */
    private ApiResult<KSUserEntity> result;

    /**
     * Set message
     *
     * @param message 要设置的message
     */
    public final void setMessage(String message) {
        // Message and result are separate fields; setting one never touches the other, so both must
        // be set before the guide is shown.
        this.message = message;
    }

    /**
     * Get message
     *
     * @return 返回保存的message
     */
    public final String getMessage() {
        // Null until setMessage is called.
        return message;
    }

    /**
     * Set result
     *
     * @param result 要设置的result
     */
    public final void setResult(ApiResult<KSUserEntity> result) {
        // Stores the reference, so later changes to that result object show through getResult.
        this.result = result;
    }

    /**
     * Get result
     *
     * @return 返回保存的result
     */
    public final ApiResult<KSUserEntity> getResult() {
        // Returns the instance last set, or null if none was.
        return result;
    }

}
