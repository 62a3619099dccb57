package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.common.result.ApiResult;
import com.miralor.client.entity.KSUserEntity;

import java.io.Serializable;

/**
 * @Description: 保存token和登陆结果的数据对象。
 */
public final class BindTelGuideModel implements Serializable {

    /** 保存token的对象 */
    private String token;

    /** 登陆的返回结果 */
    private ApiResult<KSUserEntity> result;

    /**
     * Set token
     *
     * @param token 要设置的token
     */
    public final void setMessage(String token) {
        // Token and result are separate fields; setting one never touches the other, so both must
        // be set for a full session.
        this.token = token;
    }

    /**
     * Get token
     *
     * @return 返回保存的token
     */
    public final String getMessage() {
        return token;
    }

    /**
     * Set result
     *
     * @param result 要设置的result
     */
    public final void setResult(ApiResult<KSUserEntity> result) {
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
