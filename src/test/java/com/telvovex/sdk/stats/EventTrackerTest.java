/*
 * Checks two paths of log reporting. In one, EventTracker.report sends a bcode event that a local
 * stub server records. In the other, a RequestTask posts to a host that never resolves, and its
 * failure must reach the ResultCallback with a code. Both requests finish off the main thread, so
 * each test polls: it sleeps 20 ms, idles the main looper so posted callbacks run, and checks
 * again, up to 500 times (about ten seconds).
 */
package com.telvovex.sdk.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.miralor.client.entity.KSAppEntity;
import com.telvovex.plugin.api.ApiResponse;
import com.telvovex.plugin.api.callback.ResultCallback;
import com.telvovex.plugin.api.config.RequestConfig;
import com.telvovex.plugin.api.task.RequestTask;
import com.telvovex.plugin.core.RequestEntity;
import com.telvovex.plugin.entity.KSLogEntity;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.stub.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A bcode report is uploaded by the plugin's LogReporter once the root context is registered.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void reportReachesTheLogEndpoint() throws Exception {
        // The stub keeps each received request as a string starting with its path; the loop below
        // scans that list.
        SdkServer.start();
        Context context = RuntimeEnvironment.getApplication();
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10001");
        app.setAppKey("app-key");
        AppContext.put("nox_pay_context", new BaseService(null, context, app));

        EventTracker.getInstance(context).report("82", "orderId=7");
        boolean seen = false;
        for (int i = 0; i < 500 && !seen; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // toArray takes a snapshot, so the loop reads a fixed copy while the server may still
            // be adding requests.
            for (String request : SdkServer.getRequests().toArray(new String[0])) {
                // A match needs the log path followed by a space, so a longer path does not count,
                // plus the bcode 82 and the "orderId=7" text.
                seen |= request.startsWith("/ws/app/log ") && request.contains("\"bcode\":\"82\"")
                        && request.contains("orderId=7");
            }
        }
        assertTrue(seen);
    }

    @Test
    public void aFailedReportReachesTheCallbackWithItsCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback write the failure code back into the
        // test method.
        final int[] failed = {0};
        // The address prefix names the HTTP method, and the host is under the reserved .invalid
        // domain, so the request cannot succeed.
        RequestTask<KSLogEntity, KSLogEntity> task = new RequestTask<KSLogEntity, KSLogEntity>(
                new RequestConfig(new BaseService(null, context, new KSAppEntity()), context),
                "POST:https://nowhere.invalid/ws/app/log") {
        };
        task.setCallback(new ResultCallback<KSLogEntity>() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(ApiResponse<KSLogEntity> response) {
                failed[0] = response.getCode();
            }
        });
        RequestEntity<KSLogEntity> entity = new RequestEntity<KSLogEntity>();
        entity.setData(new KSLogEntity());
        task.executeOnExecutor(RequestTask.getExecutor(), entity);
        // Polling stops once the code is non-zero, so a failure reported with code 0 would run out
        // the loop and fail the assertion.
        for (int i = 0; i < 500 && failed[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1003, failed[0]);
    }
}
