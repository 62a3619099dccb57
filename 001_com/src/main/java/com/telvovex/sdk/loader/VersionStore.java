package com.telvovex.sdk.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvovex.sdk.common.callback.Action;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.utils.HashUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSLoaderEntity;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

public class VersionStore {

    private static final String tag = VersionStore.class.getName();
    private LoaderContext loaderContext;
    private Context context;

    public VersionStore(LoaderContext loaderContext) {

        this.loaderContext = loaderContext;
        this.context = this.loaderContext.getContext().getApplicationContext();
    }

    private void recordVersion(int version) {

        this.context.getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE).edit().putInt("versionToUse", version).apply();
        String versionName = String.valueOf(version);
        Set<String> versionList = new TreeSet<String>(this.context.getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE).getStringSet("versionList", new TreeSet<String>()));
        if(!versionList.contains(versionName)) {
            versionList.add(versionName);
        }

        this.context.getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE).edit().putStringSet("versionList", versionList).apply();
    }

    private int getVersionToUse() {
        return this.context.getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE).getInt("versionToUse", 0);
    }

    private static String versionPrefsName(int version) {
        return "LoaderUpgrade" + "_" + version;
    }

    private String currentPrefsName() throws Exception {

        int version = this.getVersionToUse();
        if(version > 0) {
            return "LoaderUpgrade_" + version;
        }else {
            throw new Exception("No ToUse Version Record");
        }
    }

    public final long getDownloadId() {

        long downloadId = 0L;

        try {
            String prefsName = this.currentPrefsName();
            downloadId = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong("downloadId", 0L);
        }catch(Exception ex) {
            ex.printStackTrace();
        }

        return downloadId;
    }

    public final void cancelDownload(Action<Long, Void> onCancel) {

        try {
            String prefsName = this.currentPrefsName();
            SharedPreferences preferences = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            long downloadId = preferences.getLong("downloadId", 0L);
            preferences.edit().clear().apply();
            if(downloadId > 0L) {
                onCancel.execute(new Long[]{Long.valueOf(downloadId)});
            }
        }catch(Exception ex) {

            Logger.log(tag, ex.getLocalizedMessage());
        }
    }

    public final void saveDownload(KSLoaderEntity entity, long downloadId) {

        Logger.log(tag, "save download" + entity.toString());
        int versionCode = entity.getVersionCode();
        SharedPreferences.Editor editor = this.context.getSharedPreferences(versionPrefsName(versionCode), Context.MODE_PRIVATE).edit();
        if(downloadId > 0L) {
            editor.putLong("downloadId", downloadId).putBoolean("downloadManager", true);
        }else {
            editor.putBoolean("downloadManager", false);
        }
        editor.putString("upgradeUrl", entity.getApkUpgradeUrl()).putString("md5", entity.getApkFileMd5()).putInt("versionCode", entity.getVersionCode()).putInt("status", 3103).putBoolean("finished", false).apply();
        this.recordVersion(versionCode);
    }

    public final void markDownloaded(String filePath) {

        try {
            String prefsName = this.currentPrefsName();
            SharedPreferences preferences = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("status", 3102).putString("filePath", filePath).putBoolean("finished", true).apply();
            int version = preferences.getInt("versionCode", 100);
            Logger.log("loading", "download version code :" + version);
            this.recordVersion(version);
            int versionToUse = this.getVersionToUse();

            int lastVersion = this.context.getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE).getInt("versionUsing", 100);
            this.context.getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE).edit().putInt("versionUsed", lastVersion).apply();
            this.context.getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE).edit().putInt("versionUsing", versionToUse).apply();
            EventTracker.getInstance(this.loaderContext.getContext()).report("82");
        }catch(Exception ex) {
            ex.printStackTrace();
        }

    }

    public final boolean isVersionReady(String md5, int version) {

        boolean isReady = false;
        SharedPreferences preferences = this.context.getSharedPreferences(versionPrefsName(version), Context.MODE_PRIVATE);
        boolean isFinished = preferences.getBoolean("finished", false);
        String filePath = preferences.getString("filePath", null);
        Logger.log(tag, "filePath=" + filePath);
        Logger.log(tag, "finished=" + isFinished);

        if(isFinished && filePath != null && !filePath.equals("")) {
            int storedVersion = preferences.getInt("versionCode", 0);
            String storedMd5 = preferences.getString("md5", "");
            Logger.log(tag, "storage version=" + storedVersion);
            Logger.log(tag, "server version=" + version);
            Logger.log(tag, "md5=" + storedMd5);
            Logger.log(tag, "serverMd5=" + md5);

            if(!storedMd5.equals("") && md5.equals(storedMd5) && version == storedVersion) {
                isReady = true;
                Logger.log(tag, "Version " + version + " Check Success");
            }

            if(!isReady) {
                Logger.log(tag, "Version " + version + " Check Fail");
            }

            return isReady;
        }else {
            Logger.log(tag, "Version " + version + " Check Fail");
            return false;
        }
    }

    // returns 3102 when the cached apk is complete and its md5 matches, otherwise 3104
    public final int checkVersionStatus(String md5, int versionCode) {

        SharedPreferences preferences = this.context.getSharedPreferences(versionPrefsName(versionCode), Context.MODE_PRIVATE);
        long downloadId = preferences.getLong("downloadId", 0L);
        boolean isFinished = preferences.getBoolean("finished", false);
        int version = preferences.getInt("versionCode", 0);
        String filePath = preferences.getString("filePath", null);

        if(preferences.getBoolean("downloadManager", true) && downloadId <= 0L) {
            Logger.log(tag, "check fail for download manager id empty");
            return 3104;
        } else if (versionCode != version) {
            Logger.log(tag, "check fail for version code not match");
            return 3104;
        } else if (filePath == null || filePath.equals("")) {
            Logger.log(tag, "check fail for cache file path not exist");
            return 3104;
        } else {
            File cachedFile = new File(filePath);
            if (!cachedFile.exists()) {
                Logger.log(tag, "check fail for file not exist");
                return 3104;
            } else {
                String fileMd5 = HashUtils.md5(cachedFile);
                if (isFinished && fileMd5.equals(md5)) {
                    return 3102;
                }
                Logger.log(tag, "check fail for md5 match");
                return 3104;
            }
        }
    }

    public final boolean matchesStoredMd5(String md5) {

        boolean matches = false;

        try {
            String prefsName = this.currentPrefsName();
            String storedMd5 = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString("md5", "");
            if(!storedMd5.equals("") && md5.equals(storedMd5)) {
                matches = true;
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }

        return matches;
    }
}
