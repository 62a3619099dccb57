/*
 * Handles the download-complete broadcast for the package whose id the version store recorded. It
 * finds the downloaded file through a DownloadManager query, hashes it with HashUtils.md5 and
 * compares the hash with the stored md5. A match records the file's absolute path as downloaded.
 * Any other outcome, including a missing row, URI or file, removes the download through
 * LoaderContext.
 */
package com.telvovex.sdk.loader.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.telvovex.sdk.loader.LoaderContext;
import com.telvovex.sdk.utils.HashUtils;
import com.telvovex.sdk.utils.Logger;

import java.io.File;

/**
 * 插件包下载完成：校验md5后记录为已下载，校验失败则删除下载.
 */
public final class LoaderUpgradeCompleteReceiver extends BroadcastReceiver {

    private LoaderContext loaderContext;
    private DownloadManager downloadManager;

    public LoaderUpgradeCompleteReceiver(LoaderContext loaderContext, DownloadManager downloadManager) {
        this.loaderContext = loaderContext;
        this.downloadManager = downloadManager;
    }

    /**
     * Only the download recorded by the version store is handled; the receiver then unregisters.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // Broadcasts for other downloads return early and keep the receiver registered, so it
        // keeps waiting for its own id; an intent without the extra gives -1.
        if (downloadId != this.loaderContext.getVersionStore().getDownloadId()) {
            return;
        }
        // The receiver unregisters before the file is checked, so a failed check is not retried by
        // this receiver.
        this.loaderContext.getContext().unregisterReceiver(this);
        // the file the download manager wrote (getUriForDownloadedFile gives a content uri, not a path)
        Cursor cursor = this.downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        // A null cursor or a missing row leaves localUri null, and that falls through to the
        // failure branch.
        String localUri = cursor != null && cursor.moveToFirst()
                ? cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : null;
        if (cursor != null) {
            cursor.close();
        }
        Uri uri = localUri == null ? null : Uri.parse(localUri);
        File file = uri == null || uri.getPath() == null ? null : new File(uri.getPath());
        if (file != null && file.exists()
                && this.loaderContext.getVersionStore().matchesStoredMd5(HashUtils.md5(file))) {
            Logger.log("LoaderUpgrade", "download success");
            this.loaderContext.getVersionStore().markDownloaded(file.getAbsolutePath());
        } else {
            Logger.log("LoaderUpgrade", "download md5 check fail");
            this.loaderContext.removeDownload(downloadId);
        }
    }
}
