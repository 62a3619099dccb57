package com.telvovex.sdk.loader;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.loader.model.DownloadInfo;
import com.telvovex.sdk.utils.HashUtils;
import com.telvovex.sdk.utils.Logger;

import java.io.File;

final class DownloadCallback implements ResponseCallback<DownloadInfo> {

    private DownloadInfo downloadEntity;
    private LoaderContext loaderContext;

    DownloadCallback(LoaderContext loaderContext, DownloadInfo downloadEntity) {

        this.loaderContext = loaderContext;
        this.downloadEntity = downloadEntity;
    }

    @Override
    public final void onSuccess(ApiResponse<DownloadInfo> response) {

        int statusCode = response.getStatusCode();

        if(0 == statusCode) {
            String filePath = this.downloadEntity.getFilePath();
            File downloadedFile = filePath == null ? null : new File(filePath);
            if(downloadedFile == null || !downloadedFile.exists()
                    || !this.loaderContext.getVersionStore().matchesStoredMd5(HashUtils.md5(downloadedFile))) {
                Logger.log(LoaderContext.tag, "download md5 check fail");
                this.onFailure(response);
                return;
            }
            Logger.log(LoaderContext.tag, "download success");
            this.loaderContext.getVersionStore().markDownloaded(filePath);
        }else {
            this.onFailure(response);
        }
    }

    @Override
    public final void onFailure(ApiResponse<DownloadInfo> response) {

        Logger.log(LoaderContext.tag, "download fail");
    }
}
