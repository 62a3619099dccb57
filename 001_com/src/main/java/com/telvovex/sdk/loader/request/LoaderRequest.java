/*
 * Entry points of the loader context. load sends the parent service's app entity to the loader
 * query. download runs a FileDownload with caller-supplied parameters. Both hand their results to
 * the callback through the inherited execute.
 */
package com.telvovex.sdk.loader.request;

import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.request.BaseRequest;
import com.telvovex.sdk.loader.LoaderContext;
import com.telvovex.sdk.loader.model.DownloadInfo;
import com.telvovex.sdk.loader.net.FileDownload;
import com.telvovex.sdk.loader.net.LoaderQuery;
import com.miralor.client.entity.KSLoaderEntity;

public final class LoaderRequest extends BaseRequest<LoaderContext> {

    public LoaderRequest(LoaderContext context) {
        super(context);
    }

    /**
     * 获取通用更新配置.
     */
    public final void load(final ResponseCallback<KSLoaderEntity> callback) {
        execute(LoaderQuery.create(context), context.getParent().getAppEntity(), callback);
    }

    /**
     * 下载文件并校验完整性.
     */
    public final void download(final DownloadInfo param, final ResponseCallback<DownloadInfo> callback) {
        // The callback's result holds only the code: 0 when length and checksum matched, 1
        // otherwise.
        execute(FileDownload.create(context), param, callback);
    }
}
