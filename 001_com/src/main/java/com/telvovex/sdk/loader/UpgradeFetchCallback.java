package com.telvovex.sdk.loader;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSLoaderEntity;

import java.util.List;

final class UpgradeFetchCallback implements ResponseCallback<KSLoaderEntity> {

    private LoaderContext loaderContext;

    UpgradeFetchCallback(LoaderContext context) {

        this.loaderContext = context;
    }

    @Override
    public final void onSuccess(ApiResponse<KSLoaderEntity> apiResponse) {

        int statusCode = apiResponse.getStatusCode();

        if (0 == statusCode) {
            List<KSLoaderEntity> entities = apiResponse.getList();
            if(entities == null || entities.isEmpty()) {
                Logger.log("NoxLoaderContext", "Loader Fail");
                return;
            }

            KSLoaderEntity entity = entities.get(0);
            if(entity != null && entity.getApkUpgradeUrl() != null && entity.getVersionCode() != null) {
                int versionCode = entity.getVersionCode();
                if(versionCode <= 100) {
                    Logger.log("loading", "server version is " + versionCode + " smaller than local " + 100 + ", ignore");
                }else {
                    String md5 = entity.getApkFileMd5();
                    if(!this.loaderContext.getVersionStore().isVersionReady(md5, versionCode)) {
                        this.loaderContext.downloadPlugin(entity, false);
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(ApiResponse<KSLoaderEntity> apiResponse) {
        Logger.log("NoxLoaderContext", "Loader Fail");
    }
}
