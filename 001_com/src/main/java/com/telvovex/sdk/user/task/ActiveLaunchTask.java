/*
 * Builds ApiTask requests whose KSBaseEntity body is answered with a KSAppActiveLaunchEntity. The
 * constructor is private, so the two factories are the only way in; they differ only in the
 * method-and-address path handed to ApiTask.
 */
package com.telvovex.sdk.user.task;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSAppActiveLaunchEntity;
import com.miralor.client.entity.KSBaseEntity;

/**
 * 登录后的活动公告请求, 发往 HostConfig 中的活动主机
 */
public final class ActiveLaunchTask extends ApiTask<KSBaseEntity, KSAppActiveLaunchEntity> {

    private ActiveLaunchTask(BaseService service, String path) {
        super(service, path);
    }

    /**
     * 登录后首先弹出的活动
     */
    public static ActiveLaunchTask createDiscoveryTask(BaseService service) {
        ActiveLaunchTask task = new ActiveLaunchTask(service, "POST:https://act.sdk.example/ws/active/launch/discovery");
        // Tags the request with the name of the method that called this factory, as
        // SdkHelper.getCallerMethodName reports it; createLaunchTask repeats the same step.
        task.setRequestTag(SdkHelper.getCallerMethodName());
        return task;
    }

    /**
     * 按位置弹出的活动列表
     */
    public static ActiveLaunchTask createLaunchTask(BaseService service) {
        ActiveLaunchTask task = new ActiveLaunchTask(service, "POST:https://act.sdk.example/ws/active/launch/list");
        task.setRequestTag(SdkHelper.getCallerMethodName());
        return task;
    }
}
