/*
 * Maps the reply to a phone-based password reset onto a listener result. Success needs a non-empty
 * list whose first user has the status exactly "is_success:true", which gives code 0. An empty
 * list gives 1451 and any other status gives 1452, each with its message from ErrorMessages. On
 * request failure the server's own code and its message are passed on. Every path dispatches
 * exactly once.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.message.ErrorMessages;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * 手机重置密码方式
 */
final class PhonePasswordCallback implements ResponseCallback<KSUserEntity> {
    private UserManager manager;
    private ConfigCallback listener;

    PhonePasswordCallback(UserManager manager, ConfigCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ApiResponse<KSUserEntity> response) {// 请求页面成功返回
        List<KSUserEntity> list = response.getList();
        ApiResult<KSUserEntity> dispatch = null;
        if (list == null || list.isEmpty()) {
            // The response code is overwritten first, so the result below reads both its code and
            // its message from that one field; for example, an empty list dispatches code 1451
            // with ErrorMessages.getMessage(1451).
            response.setCode(1451);
            ErrorLogger.getInstance().track("uagt_ph_pswd_fail");
            dispatch = new ApiResult<KSUserEntity>(response.getCode(),
                    ErrorMessages.getMessage(response.getCode()));
            manager.dispatch(listener, dispatch);
        } else {
            // The literal is compared first, so a null status counts as failure and leads to 1452.
            if (("is_success:true").equals(list.get(0).getStatus())) {// 校验成功
                ErrorLogger.getInstance().track("uagt_ph_pswd_ok");
                dispatch = new ApiResult<KSUserEntity>(0);
                // 返回结果设置到登录的信息中
                manager.dispatch(listener, dispatch);
            } else {
                // 校验失败
                response.setCode(1452);
                ErrorLogger.getInstance().track("uagt_ph_pswd_fail");
                dispatch = new ApiResult<KSUserEntity>(response.getCode(),
                        ErrorMessages.getMessage(response.getCode()));
                // 返回结果
                manager.dispatch(listener, dispatch);
            }
        }
    }

    @Override
    public void onFailure(ApiResponse<KSUserEntity> response) {
        ErrorLogger.getInstance().track("uagt_ph_pswd_fail");
        ApiResult<KSUserEntity> dispatch = new ApiResult<KSUserEntity>(response.getCode(),
                ErrorMessages.getMessage(response.getCode()));
        // 返回结果
        manager.dispatch(listener, dispatch);
    }

}
