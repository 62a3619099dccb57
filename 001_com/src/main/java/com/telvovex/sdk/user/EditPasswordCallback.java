/*
 * Handles the server reply to a password change. On success it writes the new password for the
 * current uid to the local store on a ChangePasswordThread and hands a code-0 result to the
 * listener. On failure it passes the server's code on. Both paths log a tracking event and send a
 * report.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.log.ErrorLogger;
import com.miralor.client.entity.KSUserEntity;

/**
 * 修改密码回调。
 */
final class EditPasswordCallback implements ResponseCallback<KSUserEntity> {
    /**
     * Package-visible so ChangePasswordThread can reach the manager's user store through this
     * callback.
     */
    final UserManager manager;
    private KSUserEntity entity;
    private ConfigCallback listener;

    EditPasswordCallback(UserManager manager, KSUserEntity entity, ConfigCallback listener) {
        this.manager = manager;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ApiResponse<KSUserEntity> response) {
        ErrorLogger.getInstance().track("uagt_edit_pswd_ok");
        ApiResult<KSUserEntity> result = new ApiResult<KSUserEntity>(0);
        // 更新数据库中的保存的密码信息 无阻塞用户体验
        KSUserEntity updateUser = new KSUserEntity();
        // The update entity carries only the current uid and the new password, taken from the
        // request entity kept since editPassword; the response body is never read.
        updateUser.setUid(manager.clientContext.getUser().getUid());
        updateUser.setPassword(entity.getNewPassword());
        new ChangePasswordThread(this, updateUser).start();
        manager.dispatch(listener, result);
        manager.reporter.report("62", "register_username");
    }

    @Override
    public void onFailure(ApiResponse<KSUserEntity> response) {
        ErrorLogger.getInstance().track("uagt_edit_pswd_fail");
        ApiResult<KSUserEntity> result = new ApiResult<KSUserEntity>(response.getCode());
        manager.dispatch(listener, result);
        manager.reporter.report("62", "register_username", "2");
    }
}
