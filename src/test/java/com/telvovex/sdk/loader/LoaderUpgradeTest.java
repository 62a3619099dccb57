/*
 * Drives the loader's plugin upgrade in four stages: an upgrade offer is built and handed to
 * UpgradeFetchCallback, the loader downloads it, the loader's version store records it, and the
 * plugin's VersionStore reads that record. setUp starts SdkServer, then builds a LoaderContext and
 * a plugin VersionStore that share it, so whatever the loader records is what the plugin reads.
 * Downloads go either through the system DownloadManager, whose writing and completion the tests
 * carry out themselves, or through the loader's own fetch when enqueue throws. The last test seeds
 * the record directly and checks what the plugin side writes back to shared preferences.
 */
package com.telvovex.sdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSLoaderEntity;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.utils.HashUtils;
import com.telvovex.stub.SdkServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The plugin upgrade from an offer on: the version gate, the download with its md5 check, the
 * version record, and the plugin side's read of that record. Offers are built here, since replies
 * come back without field values.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderUpgradeTest {

    /**
     * The expected md5 is hashed from the same PLUGIN_APK content that SdkServer serves and that
     * downloadThroughDownloadManager writes, so a file holding those bytes must match it.
     */
    private static final String MD5 = HashUtils.hash(SdkServer.PLUGIN_APK);
    private Context context;
    private LoaderContext loader;
    private com.telvovex.plugin.cache.VersionStore plugin;

    @Before
    public void setUp() throws Exception {
        SdkServer.start();
        context = RuntimeEnvironment.getApplication();
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10001");
        app.setAppKey("app-key");
        loader = new LoaderContext(new BaseService(null, context, app), context);
        // Built on the same LoaderContext, so it reads the record the loader writes.
        plugin = new com.telvovex.plugin.cache.VersionStore(loader);
    }

    private void offer(int versionCode, String md5) {
        KSLoaderEntity entity = new KSLoaderEntity();
        entity.setApkUpgradeUrl(SdkServer.PLUGIN_URL);
        entity.setVersionCode(versionCode);
        entity.setApkFileMd5(md5);
        ApiResponse<KSLoaderEntity> response = new ApiResponse<KSLoaderEntity>();
        response.setData(Collections.singletonList(entity));
        // Calls onSuccess directly with a one-element data list, so each test chooses the version
        // and md5 without any network reply.
        new UpgradeFetchCallback(loader).onSuccess(response);
    }

    @Test
    public void onlyVersionsAbove100AreDownloaded() {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Version 100 is not downloaded and 101 is, so the download starts only above 100.
        offer(100, MD5);
        assertEquals(0, shadowOf(dm).getRequestCount());
        offer(101, MD5);
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    @Test
    public void withoutDownloadManagerTheOfferIsFetchedCheckedAndUsedByThePlugin() throws Exception {
        final int[] enqueued = {0};
        // Replaces the loader's download manager with one whose enqueue counts the call and then
        // throws, which makes the loader fall back to fetching the file itself.
        loader.downloadManager = new DownloadManager(context) {
            @Override
            public long enqueue(Request request) {
                enqueued[0]++;
                throw new IllegalArgumentException("Unknown URL content://downloads/my_downloads");
            }
        };
        offer(SdkServer.PLUGIN_VERSION, MD5);
        // Polls for up to 500 rounds of 20 ms, running main-looper work each time, until the
        // loader reports this md5 and version ready.
        for (int i = 0; i < 500 && !loader.getVersionStore().isVersionReady(MD5, SdkServer.PLUGIN_VERSION); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String path = plugin.getLoadedFilePath();
        // The loader's own fetch puts the file in the app-private nox_assets directory, not under
        // the external files directory that the DownloadManager path uses.
        assertEquals(new File(context.getDir("nox_assets", 0), "NoxPayAssets.apk").getPath(), path);
        assertEquals(MD5, HashUtils.md5(new File(path)));
        assertEquals(SdkServer.PLUGIN_VERSION, plugin.getUsingVersion());
        // The plugin reports the new version as in use and 100 as the used version.
        assertEquals(100, plugin.getUsedVersion());
        // the same offer again is already there: nothing is downloaded
        offer(SdkServer.PLUGIN_VERSION, MD5);
        // Only the first offer reached enqueue, because the repeated offer found the same md5 and
        // version already ready.
        assertEquals(1, enqueued[0]);
    }

    /** Offers the plugin with the given md5; the system download manager then writes the served file. */
    private DownloadManager downloadThroughDownloadManager(String md5) throws Exception {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        offer(SdkServer.PLUGIN_VERSION, md5);
        // The version store keeps the id returned by enqueue, which is used here to find the
        // matching request in the shadow manager.
        long id = loader.getVersionStore().getDownloadId();
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        // Robolectric's download manager transfers nothing, so the test writes the served content
        // to the destination the loader chose.
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(SdkServer.PLUGIN_APK.getBytes("UTF-8"));
        out.close();
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the download id; idling the main looper runs the
        // receiver, which checks the md5 and records the file.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        return dm;
    }

    @Test
    public void aCompletedDownloadWithTheOfferedMd5IsRecordedForThePlugin() throws Exception {
        downloadThroughDownloadManager(MD5);
        // The destination is the external files directory whose type argument is the absolute path
        // of the nox_assets directory.
        File file = new File(context.getExternalFilesDir(context.getDir("nox_assets", 0).getAbsolutePath()), "NoxPayAssets.apk");
        assertEquals(file.getPath(), plugin.getLoadedFilePath());
    }

    @Test
    public void aCompletedDownloadWithAnotherMd5IsRemovedAndNotRecorded() throws Exception {
        // A well-formed md5 that differs from the hash of the written content.
        String wrong = "0123456789abcdef0123456789abcdef";
        DownloadManager dm = downloadThroughDownloadManager(wrong);
        // A request count of 0 shows that the mismatching download was removed from the download
        // manager.
        assertEquals(0, shadowOf(dm).getRequestCount());
        assertFalse(loader.getVersionStore().isVersionReady(wrong, SdkServer.PLUGIN_VERSION));
        // With nothing recorded, the plugin has no file to load.
        assertNull(plugin.getLoadedFilePath());
    }

    @Test
    public void thePluginSideDropsADownloadedVersionNotAbove370() throws Exception {
        KSLoaderEntity entity = new KSLoaderEntity();
        entity.setApkUpgradeUrl(SdkServer.PLUGIN_URL);
        entity.setVersionCode(200);
        entity.setApkFileMd5(MD5);
        File file = new File(context.getFilesDir(), "v200.apk");
        file.createNewFile();
        // Seeds the record directly: -1 as the download id, then the file path marks version 200
        // as downloaded.
        loader.getVersionStore().saveDownload(entity, -1L);
        loader.getVersionStore().markDownloaded(file.getPath());
        assertTrue(loader.getVersionStore().isVersionReady(MD5, 200));

        // The plugin side rejects version 200 instead of loading it.
        assertNull(plugin.getLoadedFilePath());
        SharedPreferences list = context.getSharedPreferences("LoaderUpgradeVersionList", 0);
        // On rejecting, it writes -1 as versionToUse and adds "-1" to versionList in the shared
        // preferences it uses.
        assertEquals(-1, list.getInt("versionToUse", 0));
        assertTrue(list.getStringSet("versionList", null).contains("-1"));
        // After the plugin's rejection the loader no longer reports the version ready, so both
        // sides read the same preferences.
        assertFalse(loader.getVersionStore().isVersionReady(MD5, 200));
    }
}
