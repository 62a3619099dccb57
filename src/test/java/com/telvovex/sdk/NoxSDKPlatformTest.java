/*
 * Checks how ConcreteNoxSDKPlatform gates its public calls on its status by forcing the status and
 * collecting each call's NoxEvent in events. Status 1004 answers every call with 1004 and leaves
 * the status unchanged. With 1005 a role entry completes at once. Any other value starts init
 * again, which without a network sets both the event and the platform to 1001. tearDown releases
 * the NoxSDKPlatform singleton after each test.
 */
package com.telvovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry gates of NoxSDKWrapper as the platform's calls reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class NoxSDKPlatformTest {

    private Activity activity;
    private ConcreteNoxSDKPlatform platform;
    private final List<NoxEvent<?>> events = new ArrayList<NoxEvent<?>>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10001");
        app.setAppKey("key");
        platform = new ConcreteNoxSDKPlatform(activity, app);
    }

    @After
    public void tearDown() {
        NoxSDKPlatform.release();
    }

    @Test
    public void whileInitRunsLoginAndGameCallsAnswer1004AndDoNothing() {
        platform.setStatus(1004);
        // events::add is the listener, so every answer is appended in call order.
        platform.noxLogin(events::add);
        platform.noxConsume(new KSConsumeEntity(), events::add);
        assertEquals(2, events.size());
        assertEquals(1004, events.get(0).getStatus());
        assertEquals(1004, events.get(1).getStatus());
        // The gate answers without changing the status it checked.
        assertEquals(1004, platform.getStatus());
    }

    @Test
    public void whenReadyRoleReportRunsAtOnce() {
        platform.setStatus(1005);
        KSUserRoleEntity role = new KSUserRoleEntity();
        role.setRoleId("9527");
        platform.noxEntryGame(role, events::add);
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).getStatus());
        // assertSame shows the event carries the very role object passed in.
        assertSame(role, events.get(0).getObject());
    }

    @Test
    public void otherStatusesInitAgainAndWithoutNetworkAnswer1001() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // 1006 is neither 1004 nor 1005, so the call takes the init-again path, and the missing
        // network ends it at 1001.
        platform.setStatus(1006);
        platform.noxCreateRole(new KSUserRoleEntity(), events::add);
        assertEquals(1, events.size());
        assertEquals(1001, events.get(0).getStatus());
        assertEquals(1001, platform.getStatus());
    }
}
