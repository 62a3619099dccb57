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

    private int requests(String prefix) {
        int n = 0;
        for (String request : SdkServer.getRequests()) {
            n += request.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    private void awaitResult() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; calls.isEmpty() && System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anUnknownAppIsRefusedByTheServerAndInitFails() throws Exception {
        AppConfig.getInstance().setConfigValue("channel_app_id", "");
        int before = requests("/ws/app/init");
        SdkAdapter.getInstance().init(activity);
        awaitResult();
        assertEquals(before + 1, requests("/ws/app/init"));
        assertEquals("init failed", calls.get(0));
    }
}
