/*
 * Fills an app entity for a context, starting from the service AppContext keeps under
 * nox_pay_context.
 */
package com.telvovex.sdk.utils;

import android.content.Context;

import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.base.BaseService;
import com.miralor.client.entity.KSAppEntity;

/**
 * 应用信息.
 */
public final class AppUtils {

    /**
     * The app entity the platform was started with (appId, appKey), completed with the package
     * name and the application label of the given context.
     */
    public static KSAppEntity getAppInfo(Context context) {
        BaseService root = AppContext.get("nox_pay_context");
        // With no stored service or no app entity, a new empty KSAppEntity is used, so appId and
        // appKey stay unset while package name and label are still filled.
        KSAppEntity app = root != null && root.getAppEntity() != null ? root.getAppEntity() : new KSAppEntity();
        // When a stored entity exists it is changed in place, so that shared entity gains these
        // two fields.
        app.setPackageName(context.getPackageName());
        app.setAppName(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        return app;
    }
}
