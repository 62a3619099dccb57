/*
 * Exercises the channel adapters SdkAdapter, UserAdapter, PayAdapter and ActivityAdapter from the
 * host side, recording every QuickSDK notifier call as a string in calls. setUp always ends with
 * "init failed" at index 0. Tests that need a ready platform force its status to 1005 and put a
 * player into the user_context. Screens the SDK starts are caught as intents, rebuilt as
 * NoxActivity under Robolectric and driven by hand. await and closeAndAwait then read the next
 * notifier entry after init's, and tearDown passes the activity to ActivityAdapter.onDestroy.
 */
package com.quicksdk.apiadapter.yeshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;
import com.telvovex.sdk.ConcreteNoxSDKPlatform;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.R;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.share.ui.view.ConfirmChoiceDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ClientContext;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The channel adapters' rules, with the platform that SdkAdapter.init creates. The network is off,
 * so init stops at the network check (1001) without a server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    private Activity activity;
    /**
     * Notifier calls in arrival order. Index 0 is init's result, which most tests leave in place
     * so that await can take index 1.
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the activity can show the dialogs and start
        // the screens the tests inspect.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Channel type 5 and product code abc reappear at the end of the notify URL checked in the
        // pay test.
        AppConfig.getInstance().setChannelType(5);
        AppConfig.getInstance().setProductCode("abc");
        // Notifiers are set before init so that its failure is recorded. Each appends a fixed
        // string, plus the UID or cpOrderID where the callback supplies one.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                calls.add("init");
            }

            public void onFailed(String message, String trace) {
                calls.add("init failed");
            }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                calls.add("exit");
            }

            public void onFailed(String message, String trace) {
                calls.add("exit failed");
            }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo userInfo) {
                calls.add("login " + userInfo.getUID());
            }

            public void onCancel() {
                calls.add("login cancelled");
            }

            public void onFailed(String message, String trace) {
                calls.add("login failed");
            }
        }).setPayNotifier(new PayNotifier() {
            public void onSuccess(String orderID, String cpOrderID, String extrasParams) {
                calls.add("paid " + cpOrderID);
            }

            public void onCancel(String cpOrderID) {
                calls.add("pay cancelled " + cpOrderID);
            }

            public void onFailed(String cpOrderID, String message, String trace) {
                calls.add("pay failed " + cpOrderID);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                calls.add("logout");
            }

            public void onFailed(String message, String trace) {
                calls.add("logout failed");
            }
        });
        SdkAdapter.getInstance().init(activity);
    }

    @After
    public void tearDown() {
        ActivityAdapter.getInstance().onDestroy(activity);
    }

    /**
     * The cast throws ClassCastException if the NoxSDKPlatform singleton is of another class.
     */
    private ConcreteNoxSDKPlatform platform() {
        return (ConcreteNoxSDKPlatform) NoxSDKPlatform.getInstance();
    }

    @Test
    public void exitFinishesAtOnceBeforeInitAndAsksThePlayerAfter() {
        // Removing init's entry leaves calls empty, so this test reads each later entry at index
        // 0.
        assertEquals("init failed", calls.remove(0));
        // Before init has succeeded, exit reports at once without asking.
        SdkAdapter.getInstance().exit(activity);
        assertEquals("exit", calls.remove(0));

        // At status 1005 exit shows a dialog. The negative button closes it with no notifier call,
        // so calls stays empty.
        platform().setStatus(1005);
        SdkAdapter.getInstance().exit(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, calls.size());

        // The positive button of a fresh exit dialog is what produces the exit result.
        SdkAdapter.getInstance().exit(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("exit", calls.remove(0));
    }

    @Test
    public void payHandsTheMappedOrderInCentsToTheConsumeScreen() {
        platform().setStatus(1005);
        // Pay runs against a logged-in player taken from the user context.
        AppContext.get("user_context").setUser(player());
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsName("Gem");
        order.setCount(3);
        order.setAmount(0.29);
        // With an empty first argument, cp-1 becomes both the goods order id and the private info.
        // Count 3 and name Gem give title and description "3Gem", and amount 0.29 gives orderCoin
        // 29, which is 100 times the amount.
        PayAdapter.getInstance().pay(activity, "", "", order, new GameRoleInfo());
        KSConsumeEntity consume = consumeScreenOrder();
        assertEquals("3Gem", consume.getGoodsTitle());
        assertEquals("3Gem", consume.getGoodsDesc());
        assertEquals("cp-1", consume.getGoodsOrderId());
        assertEquals("cp-1", consume.getPrivateInfo());
        assertEquals(29L, (long) consume.getOrderCoin());
        // The URL ends in callback/5/abc, made from the channel type and product code set in
        // setUp.
        assertEquals("http://callback.sdk.quicksdk.net/callback/5/abc", consume.getNotifyUrl());

        // With count 1 the title is just the name. The non-empty first argument qk-1 replaces cp-1
        // as goods order id. In double arithmetic 1.13 times 100 is just under 113, so the 113
        // expectation checks that cents are rounded, not truncated.
        order.setCount(1);
        order.setAmount(1.13);
        PayAdapter.getInstance().pay(activity, "qk-1", "", order, new GameRoleInfo());
        consume = consumeScreenOrder();
        assertEquals("Gem", consume.getGoodsTitle());
        assertEquals("qk-1", consume.getGoodsOrderId());
        assertEquals(113L, (long) consume.getOrderCoin());
    }

    @Test
    public void consumeScreenQuitReachesThePayNotifierAndAZeroPayFailsWithoutAScreen() throws Exception {
        platform().setStatus(1005);
        AppContext.get("user_context").setUser(player());
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-2");
        order.setGoodsName("Gem");
        order.setCount(1);
        order.setAmount(6);
        PayAdapter.getInstance().pay(activity, "", "", order, new GameRoleInfo());
        // The pay call starts NoxActivity with the consume view type, and the caught intent is
        // rebuilt into a live screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewType.VIEW_TYPE_CONSUME, intent.getSerializableExtra(ViewType.class.getSimpleName()));
        ActivityController<NoxActivity> screen = Robolectric.buildActivity(NoxActivity.class, intent).setup();
        // idleFor advances the looper clock by 2 s, so the screen's delayed posted work also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Back opens a ConfirmChoiceDialog fragment, and its confirm button quits the payment.
        screen.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmChoiceDialog) screen.get().getFragmentManager().findFragmentByTag(ConfirmChoiceDialog.class.getName()))
                .getView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The quit reaches PayNotifier.onCancel with the order's cpOrderID.
        assertEquals("pay cancelled cp-2", closeAndAwait(screen));

        // An amount of 0 goes straight to onFailed. The null next intent proves no consume screen
        // was started.
        order.setAmount(0);
        PayAdapter.getInstance().pay(activity, "", "", order, new GameRoleInfo());
        assertEquals("pay failed cp-2", await());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Pops the started intent and reads the order passed under PARAM_DATA. If pay started nothing,
     * screen is null and this throws NullPointerException.
     */
    private KSConsumeEntity consumeScreenOrder() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (KSConsumeEntity) screen.getSerializableExtra("PARAM_DATA");
    }

    @Test
    public void gameEntryIsReportedOncePerLogin() {
        platform().setStatus(1005);
        AppContext.get("user_context").setUser(player());

        // With a player already in the context, login reports success at once with UID 42 and
        // opens no screen.
        UserAdapter.getInstance().login(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("login 42", calls.get(calls.size() - 1));
        // Three calls count only 2 reports, because the repeated false call adds none after the
        // first in the same login.
        UserAdapter.getInstance().setGameRoleInfo(activity, new GameRoleInfo(), false);
        UserAdapter.getInstance().setGameRoleInfo(activity, new GameRoleInfo(), false);
        UserAdapter.getInstance().setGameRoleInfo(activity, new GameRoleInfo(), true);
        assertEquals(2, roleReports());

        // A second login opens the gate again, so one more false call raises the count to 3.
        UserAdapter.getInstance().login(activity);
        shadowOf(Looper.getMainLooper()).idle();
        UserAdapter.getInstance().setGameRoleInfo(activity, new GameRoleInfo(), false);
        assertEquals(3, roleReports());
    }

    @Test
    public void resumeShowsTheBallOnlyForALoggedInPlayerAndPauseClosesIt() {
        platform().setStatus(1005);
        // Without a player, resume leaves the ball status at something other than 1.
        ActivityAdapter.getInstance().onResume(activity);
        assertNotEquals(1, FloatWindowManager.getInstance().getStatus());

        AppContext.get("user_context").setUser(player());
        ActivityAdapter.getInstance().onResume(activity);
        assertEquals(1, FloatWindowManager.getInstance().getStatus());
        // Pause moves the status from 1 to 12.
        ActivityAdapter.getInstance().onPause(activity);
        assertEquals(12, FloatWindowManager.getInstance().getStatus());
    }

    @Test
    public void loginScreenResultReachesTheLoginNotifier() throws Exception {
        platform().setStatus(1005);
        // No player is in the context, so login starts the login screen.
        UserAdapter.getInstance().login(activity);
        ActivityController<NoxActivity> screen = loginScreen();
        // Cancelling the LoginDialog's dialog reports onCancel to the LoginNotifier.
        loginDialog(screen).getDialog().cancel();
        assertEquals("login cancelled", closeAndAwait(screen));

        UserAdapter.getInstance().login(activity);
        screen = loginScreen();
        // The login request saved the session (the stand-in's reply is blank, so it is set here);
        // the dialog then hands its result to NoxActivity and closes it.
        KSUserEntity player = player();
        player.setUserName("player");
        player.setTelephone("13800000042");
        AppContext.get("user_context").setUser(player);
        // The result has code 0 and carries the player, whose UID 42 is what the LoginNotifier
        // entry shows.
        ApiResult<KSUserEntity> result = new ApiResult<KSUserEntity>(0);
        result.setData(player);
        loginDialog(screen).getLoginCallback().getActivity().setHostData(result);
        loginDialog(screen).getLoginCallback().close();
        assertEquals("login 42", closeAndAwait(screen));
        // getUserInfo reads back the session set above, which has name player and access token
        // token.
        UserInfo info = UserAdapter.getInstance().getUserInfo(activity);
        assertEquals("player", info.getUserName());
        assertEquals("token", info.getToken());
    }

    @Test
    public void logoutFromTheGameOrTheUserCentreReachesTheLogoutNotifier() throws Exception {
        platform().setStatus(1005);
        ((ClientContext) AppContext.get("user_context")).update(player());
        // The logout starts from the game side and has a session to end.
        UserAdapter.getInstance().logout(activity);
        assertEquals("logout", await());

        ((ClientContext) AppContext.get("user_context")).update(player());
        // DialogHelper.show with only an activity starts the user-centre screen. Its logout button
        // reports through the same LogoutNotifier.
        DialogHelper.getInstance().show(activity);
        Intent centre = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(NoxActivity.class, centre).setup().get().findViewById(R.id.btn_logout).performClick();
        assertEquals("logout", await());
    }

    /** Waits for the login screen that the login job opens and starts it. */
    private ActivityController<NoxActivity> loginScreen() throws InterruptedException {
        Intent intent = null;
        // Polls at most 300 rounds of 20 ms, plus idle time. If nothing opens, intent stays null
        // and the next line throws NullPointerException.
        for (int i = 0; i < 300 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ViewType.VIEW_TYPE_LOGIN, intent.getSerializableExtra(ViewType.class.getSimpleName()));
        return Robolectric.buildActivity(NoxActivity.class, intent).setup();
    }

    private static LoginDialog loginDialog(ActivityController<NoxActivity> screen) {
        // The fragment's tag is LoginDialog's class name, and the result is null if the screen
        // holds no such dialog.
        return (LoginDialog) screen.get().getFragmentManager().findFragmentByTag(LoginDialog.class.getName());
    }

    /** Lets the finished screen go away, as Android does after finish, and waits for its report. */
    private String closeAndAwait(ActivityController<NoxActivity> screen) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        return await();
    }

    /** The next notifier call after init's. */
    private String await() throws InterruptedException {
        // Waits while fewer than two entries exist, for up to 300 rounds of 20 ms. It then removes
        // index 1, keeping init's entry at 0 for the next await. If nothing arrived, remove(1)
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < 300 && calls.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return calls.remove(1);
    }

    /**
     * A minimal session user with UID 42 and access token token, both read back by the login and
     * user-info asserts.
     */
    private KSUserEntity player() {
        KSUserEntity user = new KSUserEntity();
        user.setUid("42");
        user.setAccessToken("token");
        return user;
    }

    /**
     * Counts log lines under tag NoxSDK.bcode that begin with "50 ". The game-entry test reads
     * this count as the number of reports sent.
     */
    private int roleReports() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NoxSDK.bcode")) {
            if (item.msg.startsWith("50 ")) {
                n++;
            }
        }
        return n;
    }
}
