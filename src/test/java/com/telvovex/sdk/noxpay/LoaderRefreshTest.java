/*
 * Checks that finishing a login sends the loader upgrade query for the app's id, and that the
 * reply it gets starts no download. A NoxPayContext is built, a LoaderRefreshCallback wrapping a
 * UserLoginCallback is finished with code 0, and the test then waits on the ApiTask thread pool
 * while scanning SdkServer's request log.
 */
package com.telvovex.sdk.noxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.stub.SdkServer;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After a login the plugin upgrade query goes to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderRefreshTest {

    @Test
    public void afterLoginTheUpgradeQueryIsSentAndItsEmptyReplyStartsNoDownload() throws Exception {
        SdkServer.start();
        Context context = RuntimeEnvironment.getApplication();
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10001");
        app.setAppKey("app-key");
        NoxPayContext pay = new NoxPayContext(context, app);

        // Finishing with a code-0 result is what triggers the upgrade query; no login request is
        // made.
        new LoaderRefreshCallback(new UserLoginCallback(pay, null)).finish(new ApiResult<KSUserEntity>(0));
        boolean seen = false;
        // Keeps going until the query has been seen and the task pool has no active thread, up to
        // 500 rounds of 20 ms, so the reply has been handled before the download count is checked.
        for (int i = 0; i < 500 && !(seen && ((ThreadPoolExecutor) ApiTask.getThreadPool()).getActiveCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (String request : SdkServer.getRequests()) {
                // Logged requests start with their path and a space, followed by the JSON body,
                // which must carry this app id.
                seen |= request.startsWith("/ws/app/loader ") && request.contains("\"appId\":\"10001\"");
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seen);
        // the offer's fields come back empty (blank setter prefix of the JSON mapper): nothing to download
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
    }
}
