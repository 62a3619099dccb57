package com.telvovex.sdk.loader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.loader.model.DownloadInfo;
import com.telvovex.sdk.loader.receiver.LoaderUpgradeCompleteReceiver;
import com.telvovex.sdk.loader.request.LoaderRequest;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSLoaderEntity;

import java.io.File;

public class LoaderContext extends BaseService {

    static final String tag = LoaderContext.class.getName();
    DownloadManager downloadManager;
    VersionStore versionStore;
    private LoaderUpgradeCompleteReceiver upgradeReceiver;
    private LoaderRequest loaderRequest;

    public LoaderContext(BaseService baseService, final Context context) {

        super(baseService, context);
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.loaderRequest = new LoaderRequest(this);
        this.versionStore = new VersionStore(this);
    }

    public final int removeDownload(long downloadId) {

        Uri uri = this.downloadManager.getUriForDownloadedFile(downloadId);
        if(uri != null) {
            String path = uri.getPath();
            if(path != null && !path.equals("")) {
                File file = new File(path);
                if(file.exists()) {
                    file.delete();
                }
            }
        }
        return this.downloadManager.remove(downloadId);
    }

    public final boolean downloadPlugin(KSLoaderEntity entity, boolean isForced) {

        String md5 = entity.getApkFileMd5();
        int versionCode = entity.getVersionCode();
        if(this.versionStore.checkVersionStatus(md5, versionCode) == 3102) {
            Logger.log(tag, "plugin apk is already downloaded");
            return true;
        }else {
            this.versionStore.cancelDownload(new CancelDownloadCallback(this));
            String downloadUrl = entity.getApkUpgradeUrl();
            DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(downloadUrl));
            downloadRequest.setAllowedOverRoaming(false);
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            downloadRequest.setDestinationInExternalFilesDir(this.getContext(), this.getContext().getDir("nox_assets", Context.MODE_PRIVATE).getAbsolutePath(), "NoxPayAssets.apk");
            String downloadFile = this.getContext().getDir("nox_assets", Context.MODE_PRIVATE).getAbsolutePath() + "/" + "NoxPayAssets.apk";
            Logger.log(tag, "downloadFile=" + downloadFile);

            try {
                long downloadId = this.downloadManager.enqueue(downloadRequest);
                this.versionStore.saveDownload(entity, downloadId);
                this.upgradeReceiver = new LoaderUpgradeCompleteReceiver(this, this.downloadManager);
                IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                this.context.registerReceiver(this.upgradeReceiver, intentFilter);
            }catch(IllegalArgumentException argEx) {
                // the system download manager is unavailable, fall back to the built-in downloader
                Logger.log(tag, "Download Manager is disable,use self define downloader to download");
                this.versionStore.saveDownload(entity, -1L);
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setUrl(downloadUrl);
                downloadInfo.setFilePath(downloadFile);
                downloadInfo.setChecksum(entity.getApkFileMd5());
                this.loaderRequest.download(downloadInfo, new DownloadCallback(this, downloadInfo));
            }

            return false;
        }
    }

    public final VersionStore getVersionStore() {
        return this.versionStore;
    }

    public final void requestUpgrade() {
        this.loaderRequest.load(new UpgradeFetchCallback(this));
    }
}
