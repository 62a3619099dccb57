package com.telvovex.sdk.loader;

import com.telvovex.sdk.common.callback.Action;

final class CancelDownloadCallback implements Action<Long, Void> {

    private LoaderContext loaderContext;

    CancelDownloadCallback(LoaderContext context) {

        this.loaderContext = context;
    }

    @Override
    public Void execute(Long... downloadIds) {

        if(downloadIds.length > 0) {
            long downloadId = downloadIds[0];
            this.loaderContext.downloadManager.remove(downloadId);
        }

        return null;
    }
}
