/*
 * Maps the reply to a phone-number check onto a listener result. A successful reply is judged by
 * the status string of its first user: exactly "is_valid:false" gives code 1490, and anything
 * else, including an empty or null list, gives 1491. Each code gets its message from
 * ErrorMessages. A failed request passes the server's code through without a message.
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
 * 检查手机号码的有效性
 */
final class PhoneCheckCallback implements ResponseCallback<KSUserEntity> {
    private UserManager manager;
    private ConfigCallback listener;

    PhoneCheckCallback(UserManager manager, ConfigCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ApiResponse<KSUserEntity> response) {// 请求页面成功返回
        List<KSUserEntity> list = response.getList();
        // Built empty and filled in each branch, so every success path sets both a code and a
        // message before it dispatches.
        ApiResult<KSUserEntity> dispatch = new ApiResult();
        if (list == null || list.isEmpty()) {
            ErrorLogger.getInstance().track("uagt_ph_fail");
            dispatch.setCode(1491);
            dispatch.setMessage(ErrorMessages.getMessage(1491));
        } else {
            // The literal is the receiver of equals, so a null status takes the else branch
            // instead of throwing.
            if (("is_valid:false").equals(list.get(0).getStatus())) {
                ErrorLogger.getInstance().track("uagt_ph_exist");
                dispatch.setCode(1490);
                dispatch.setMessage(ErrorMessages.getMessage(1490));
            } else {
                ErrorLogger.getInstance().track("uagt_ph_exist");
                dispatch.setCode(1491);
                dispatch.setMessage(ErrorMessages.getMessage(1491));
            }
        }
        // 返回结果
        manager.dispatch(listener, dispatch);
    }

    @Override
    public void onFailure(ApiResponse<KSUserEntity> response) {
        ErrorLogger.getInstance().track("uagt_ph_fail");

        // Unlike the success path, no message is looked up here, only the code is carried.
        ApiResult<KSUserEntity> dispatch = new ApiResult(response.getCode());

        manager.dispatch(listener, dispatch);
    }

}
