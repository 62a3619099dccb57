/*
 * Completes a phone registration. On a non-empty reply that carries an access token, it updates
 * the in-memory current user and saves a copy with the password to the local store on a
 * SaveUserThread. It also sends the updated profile to the server with a callback that ignores the
 * reply. The listener then gets the returned user. An empty or failed reply gives the server's
 * code with its message, and every outcome is tracked and reported.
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
 * 注册回调接口
 */
final class RegisterCallback implements ResponseCallback<KSUserEntity> {
    /**
     * Package-visible so SaveUserThread can reach the manager's user store through this callback.
     */
    final UserManager manager;
    private ConfigCallback listener;

    RegisterCallback(UserManager manager, ConfigCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ApiResponse<KSUserEntity> response) {

        ApiResult<KSUserEntity> result;
        List<KSUserEntity> list = response.getList();
        if (list == null || list.isEmpty()) {// 从后台返回的登录用户为NULL
            ErrorLogger.getInstance().track("uagt_onregisterfail");
            // 登录不成功直接返回出错信息
            result = new ApiResult<KSUserEntity>(response.getCode(),
                    ErrorMessages.getMessage(response.getCode()));
            manager.dispatch(listener, result);

            // Reported with the extra "2" argument, as in onFailure; the report on the success
            // path leaves it out.
            manager.reporter.report("27", "register_phone", "2");
        } else {
            ErrorLogger.getInstance().track("uagt_sub_reg_ok");
            // 注册成功保存用户到本地
            KSUserEntity entity = list.get(0);
            KSUserEntity currentUser = manager.clientContext.getUser();
            // The password that UserManager.register put on the current user is taken off here and
            // kept only in the stored copy. It is cleared from the in-memory user even when no
            // access token comes back and nothing is saved.
            String password = currentUser.getPassword();
            currentUser.setPassword(null);
            // 获取从后台成功返回的登录用户保存到本地
            if (entity.getAccessToken() != null && !"".equals(entity.getAccessToken())) {
                // 更新当前登录用户信息页面显示有用
                currentUser.setAccessToken(entity.getAccessToken());
                currentUser.setAccessTokenExpires(entity.getAccessTokenExpires());
                currentUser.setUid(entity.getUid());
                currentUser.setUserType(11);
                // 保存到本地数据库中的用户
                KSUserEntity userEntity = new KSUserEntity();
                userEntity.setAccessToken(entity.getAccessToken());
                userEntity.setAccessTokenExpires(entity.getAccessTokenExpires());
                userEntity.setUid(entity.getUid());
                userEntity.setTelephone(currentUser.getTelephone());
                userEntity.setPassword(password);
                userEntity.setUserType(11);
                // 创建保存用户到数据库的任务
                SaveUserThread task = new SaveUserThread(this, userEntity);
                // Started before the profile update request and never joined, so the store write,
                // the network call and the dispatch below run without waiting on each other.
                task.start();
                // 同步更新当前用户信息
                manager.api.updateUserInfo(currentUser,new NoopCallback(this));
            }
            // Type 11 is set on the returned entity whether or not a token arrived, and the result
            // carries the response code rather than a fixed 0.
            entity.setUserType(11);
            // 登录标识
            result = new ApiResult<KSUserEntity>(response.getCode());
            result.setData(entity);
            manager.dispatch(listener, result);
            manager.reporter.report("27", "register_phone");
        }
    }

    @Override
    public void onFailure(ApiResponse<KSUserEntity> response) {
        // 错误信息
        ErrorLogger.getInstance().track("uagt_onregisterfail");
        // 登录不成功
        ApiResult<KSUserEntity> dispatch = new ApiResult<KSUserEntity>(response.getCode(),
                ErrorMessages.getMessage(response.getCode()));
        // 返回错误结果
        manager.dispatch(listener, dispatch);
        manager.reporter.report("27", "register_phone", "2");
    }

}
