/*
 * Keeps loader upgrade bookkeeping in private shared preferences. The version list file holds the
 * version in use, the last used version, a pending version and a version list. Each version has
 * its own file with a finished flag, file path and version code. getLoadedFilePath combines the
 * two: it returns a downloaded loader path only when the record for the version in use passes
 * every check, and otherwise clears the pending version's record. The context comes from the
 * service passed to the constructor.
 */
package com.telvovex.plugin.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvovex.sdk.common.base.BaseService;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

public final class VersionStore {

    private Context  context;
    private BaseService config;

    /**
     * The context is taken once here, so every method reads preferences through the service's
     * context.
     */
    public VersionStore(BaseService config) {
        this.config = config;
        this.context = this.config.getContext();
    }

    /**
     * Sp:LoaderUpgradeVersionList
     * key:versionUsing
     * @return 当前使用的loader版本，默认为内置版本370
     */
    public final int getUsingVersion(){
        // 370 is returned until a version has been stored.
        return this.context.getSharedPreferences("LoaderUpgradeVersionList",
                Context.MODE_PRIVATE).getInt("versionUsing", 370);
    }

    /**
     * 更新当前使用的loader版本
     * @param version
     */
    public final void setUsingVersion(int version) {
        SharedPreferences sp = this.context.getSharedPreferences(
                "LoaderUpgradeVersionList", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("versionUsing", version);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getUsingVersion already sees the new value.
        editor.apply();
    }

    /**
     * Sp:LoaderUpgradeVersionList
     * key:versionUsed
     * @return 最后已经被用户使用loader版本
     */
    public final int getUsedVersion() {
        // 0 means no version has been recorded as used.
        return this.context.getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE)
                .getInt("versionUsed", 0);
    }

    public final void setUsedVersion(int version){
        SharedPreferences sp = this.context.getSharedPreferences(
                "LoaderUpgradeVersionList", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("versionUsed", version);

        editor.apply();
    }

    /**
     * Sp:LoaderUpgrade_版本号
     * key:
     *      finished
     *      filePath
     *      versionCode
     *
     * @return 要加载的loader文件路径，没有可用的新文件时返回null
     */
    public final String getLoadedFilePath(){
        SharedPreferences sharedPreferencesForFilePath = null;

        int usingVersion = this.getUsingVersion();
        // Per-version file name, e.g. version 372 reads "LoaderUpgrade_372".
        sharedPreferencesForFilePath = this.context.getSharedPreferences( "LoaderUpgrade_"
                    + String.valueOf(usingVersion),
                    Context.MODE_PRIVATE);
        boolean finished = sharedPreferencesForFilePath.getBoolean(
                "finished", false);
        String filePath = sharedPreferencesForFilePath.getString(
                "filePath", null);
        int versioncode = sharedPreferencesForFilePath.getInt(
                "versionCode", -1);

        // Example: version code 372 with finished true and an existing file returns the path. A
        // version code of 370 or less, an unset flag or a deleted file returns null.
        String result = filePath;
        // 下载未完成、文件不存在或版本不高于内置版本370时，不使用新文件
        if (!finished || filePath == null || filePath.equals("")
                || !new File(filePath).exists() || versioncode <= 370) {
            try {
                SharedPreferences sp = this.context.getSharedPreferences(
                        "LoaderUpgradeVersionList", Context.MODE_PRIVATE);
                // A stored value of 0 or below, including the default, throws to the empty catch
                // and skips the cleanup.
                int versionToDo = sp.getInt("versionToUse", 0);
                if (versionToDo <= 0) {
                    throw new Exception("No ToUse Version Record");
                }
                sharedPreferencesForFilePath = this.context
                        .getSharedPreferences(
                        "LoaderUpgrade_" + String.valueOf(versionToDo),
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editorForFilePath = sharedPreferencesForFilePath.edit();
                // Wipes every key of the pending version's record, so a later lookup of that
                // version finds no file path.
                editorForFilePath.clear();
                editorForFilePath.apply();

                // finish
                SharedPreferences.Editor editor = sp.edit();
                // -1 marks the pending entry as handled, so the next failed check throws at the
                // guard above instead of clearing again.
                editor.putInt("versionToUse", -1);
                editor.apply();
                String versionString = String.valueOf(-1);
                // version list
                // A copy: the set that preferences hand out must not be changed in place.
                Set<String> versionListSet = new TreeSet<String>(sp.getStringSet(
                        "versionList", new TreeSet<String>()));
                if (!versionListSet.contains(versionString)) {
                    versionListSet.add(versionString);
                }
                SharedPreferences.Editor listEditor = this.context.getSharedPreferences(
                        "LoaderUpgradeVersionList", Context.MODE_PRIVATE).edit();
                listEditor.putStringSet("versionList", versionListSet);
                listEditor.apply();
            } catch (Exception e) {
                // 没有待删除的版本记录时忽略
            }
            // Null is returned whether or not the cleanup ran.
            result = null;
        }

        return result;
    }
}
