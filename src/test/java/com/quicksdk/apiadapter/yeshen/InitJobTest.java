/*
 * Runs the real init path against the local SdkServer with the network on. It checks both the
 * InitNotifier result and the first request the server received. SdkServer.start runs before each
 * test. Because the server's request log is read as a running list, the test looks only at entries
 * added after the size it noted before init.
 */
package com.quicksdk.apiadapter.yeshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.utility.AppConfig;
import com.telvovex.stub.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The init job from the host's SdkAdapter.init to the server stand-in and back to InitNotifier.
 */
@RunWith(RobolectricTestRunner.class)
public class InitJobTest {

    private Activity activity;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        SdkServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                calls.add("init");
            }

            public void onFailed(String message, String trace) {
                calls.add("init failed");
            }
        });
    }

    @After
    public void tearDown() {
        ActivityAdapter.getInstance().onDestroy(activity);
    }

    /**
     * Idles the main looper every 20 ms until any notifier call is recorded or 15 s pass. On
     * timeout it returns quietly, leaving the assertion to show the empty list.
     */
    private void awaitResult() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; calls.isEmpty() && System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void initAuthenticatesTheAppAtTheServerAndReportsToTheInitNotifier() throws Exception {
        // These two config values become the appId and appKey in the init request body.
        AppConfig.getInstance().setConfigValue("channel_app_id", "10001");
        AppConfig.getInstance().setConfigValue("channel_app_key", "key-10001");
        int before = SdkServer.getRequests().size();
        SdkAdapter.getInstance().init(activity);
        awaitResult();
        assertEquals("[init]", calls.toString());
        List<String> seen = SdkServer.getRequests().subList(before, SdkServer.getRequests().size());
        // Each log entry is the path, a space, then the JSON body. Only the beginning is compared,
        // so more body fields may follow, and the entry itself is the failure message.
        assertTrue(seen.get(0), seen.get(0).startsWith("/ws/app/init {\"appId\":\"10001\",\"appKey\":\"key-10001\""));
    }
}
