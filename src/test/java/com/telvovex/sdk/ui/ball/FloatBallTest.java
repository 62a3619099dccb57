/*
 * Drives FloatWindowManager's float ball through Robolectric's window-manager shadow. Before each
 * test the SDK context is created and the loading dialog is shown, which the tests treat as a
 * completed login: the ball then has status 1 and one window attached. Dismissing the dialog is
 * treated as logout. After each test the dialog is dismissed and the shared manager from
 * getInstance is destroyed, so no window or status carries into the next test.
 */
package com.telvovex.sdk.ui.ball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;
import com.telvovex.sdk.ui.ball.view.DockView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/**
 * The float ball: shown once a login is through, taken off on logout, docked at the edge when idle,
 * and a tap opens the user centre.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    private Application app;
    private FloatWindowManager ball;

    @Before
    public void showBall() {
        app = RuntimeEnvironment.getApplication();
        new NoxPayContext(app, new KSAppEntity());
        ball = FloatWindowManager.getInstance();
        DialogHelper.setLoadingVisible(app, true);
    }

    @After
    public void destroy() {
        // what noxDestroy does
        DialogHelper.dismiss(app);
        ball.onDestroy();
    }

    /**
     * These are the views currently added to the window manager: one means the ball is shown, zero
     * means it was removed.
     */
    private List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    @Test
    public void shownAfterLoginAndRemovedOnLogout() {
        assertEquals(1, ball.getStatus());
        assertEquals(1, windows().size());
        DialogHelper.dismiss(app);
        // Once the dialog closes, the ball must report status 12 and have no window. Showing the
        // dialog again adds the window back.
        assertEquals(12, ball.getStatus());
        assertEquals(0, windows().size());
        DialogHelper.setLoadingVisible(app, true);
        assertEquals(1, windows().size());
    }

    @Test
    public void docksAtTheEdgeWhenIdle() {
        // Backdating the static lastUpdateTime by three seconds makes the ball look idle. The
        // looper is then moved three seconds and one more, after which status 5 and a DockView as
        // the only window are expected.
        FloatWindowManager.lastUpdateTime = System.currentTimeMillis() - 3000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, ball.getStatus());
        assertEquals(DockView.class, windows().get(0).getClass());
    }

    @Test
    public void tapOpensTheUserCentre() {
        View logo = windows().get(0).findViewById(R.id.iv_logo);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap rather than a move, so the
        // logo's tap handling runs.
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The tap takes the ball to status 12, the same status seen after logout. It also starts
        // an activity whose view-type extra is the user centre.
        assertEquals(12, ball.getStatus());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewType.VIEW_TYPE_USER_CENTER, intent.getSerializableExtra(ViewType.class.getSimpleName()));
    }
}
