/*
 * Tests UserManager and ClientContext, the user context found under "user_context" once
 * NoxPayContext is built, with the manager taken from its agent field. Replies go straight into
 * the callback classes. Every outcome arrives through the shared ConfigCallback, which appends it
 * to results. await pumps the main looper until a result appears and removes the oldest, so each
 * await pairs with the call just before it. The tests cover the local account table, login and
 * logout, the codes each reply callback maps statuses to, and the session checks.
 */
package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.ConcreteNoxSDKPlatform;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.user.store.UserState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * UserManager and the user context: the local account table, the login outcome, logout, and the
 * rules their reply callbacks apply. Replies are built here (the server's replies map to blank
 * beans).
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private ClientContext context;
    private UserManager manager;
    /**
     * Each call must add exactly one result. await takes them first in, first out, so a missing or
     * extra result would shift every later assertion.
     */
    private final List<ApiResult> results = new ArrayList<ApiResult>();
    private final ConfigCallback callback = new ConfigCallback() {
        @Override
        public void finish(ApiResult result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() {
        new NoxPayContext(RuntimeEnvironment.getApplication(), new KSAppEntity());
        context = (ClientContext) AppContext.get("user_context");
        manager = context.agent;
    }

    /**
     * Each user's password is "pass" plus its uid, so a row read back shows which save it came
     * from.
     */
    private static KSUserEntity user(String uid, String name, String telephone) {
        KSUserEntity user = new KSUserEntity();
        user.setUid(uid);
        user.setUserName(name);
        user.setTelephone(telephone);
        user.setPassword("pass" + uid);
        return user;
    }

    /**
     * With no users the reply list is empty, which PhonePasswordCallback answers with 1451.
     */
    private static ApiResponse<KSUserEntity> reply(int code, KSUserEntity... users) {
        ApiResponse<KSUserEntity> response = new ApiResponse<KSUserEntity>();
        response.setCode(code);
        for (KSUserEntity user : users) {
            response.getList().add(user);
        }
        return response;
    }

    /**
     * Carries only a status string and an optional user name, the fields the reply rules below are
     * checked against.
     */
    private static KSUserEntity status(String status, String name) {
        KSUserEntity user = new KSUserEntity();
        user.setStatus(status);
        user.setUserName(name);
        return user;
    }

    /**
     * Tries up to 200 times with a 20 ms pause. If nothing arrives, remove(0) throws, so the test
     * fails instead of hanging.
     */
    private ApiResult await() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return results.remove(0);
    }

    @Test
    public void accountTableSavesListsAndClearsTheAutoLoginAccount() throws Exception {
        manager.userStore.saveUser(user("1", "first", null));
        manager.userStore.saveUser(user("2", "second", "13800000002"));
        manager.userStore.saveUser(user("1", "first", null));
        manager.userStore.saveUser(user("3", "third", "13800000002"));
        // Only the last saved row keeps the auto-login flag; a saved uid is updated, not added.
        List<UserState> rows = manager.userStore.getUsers();
        assertEquals(3, rows.size());
        // getUsers returns the most recently saved row first, so uid 3 is at index 0.
        assertEquals("3", rows.get(0).getUser().getUid());
        assertEquals(1, rows.get(0).getStatus());
        assertEquals(0, rows.get(1).getStatus());
        // The auto-login account is named by its telephone.
        assertEquals("13800000002", manager.getLoggedInUser().getUserName());

        // The list names each account once, by telephone, else e-mail, else user name.
        manager.loadLocalUsers(callback);
        List<KSUserEntity> listed = (List<KSUserEntity>) await().getData();
        // Uids 2 and 3 share one telephone, so the three rows make two entries: the telephone
        // first, then "first", which has no telephone and is named by its user name.
        assertEquals(2, listed.size());
        assertEquals("13800000002", listed.get(0).getUserName());
        assertEquals("first", listed.get(1).getUserName());

        // Logout answers 0 with the uid, keeps only the request token and clears the flag.
        KSUserEntity current = context.getUser();
        current.setUid("3");
        current.setAccessToken("token");
        current.setRequestToken("request");
        // The uid and tokens are set on the context's user directly, so the logout reply and the
        // cleared fields can be checked against known values.
        context.logout(callback);
        ApiResult logout = await();
        assertEquals(0, logout.getCode());
        assertEquals("3", ((KSUserEntity) logout.getData()).getUid());
        assertNull(context.getUser().getAccessToken());
        assertEquals("request", context.getUser().getRequestToken());
        assertEquals(0, manager.userStore.getState().getStatus());
        assertNull(manager.getLoggedInUser());

        // With no auto-login account, UserManager's auto login fails with 1122, while the user
        // context keeps the session and answers 0.
        manager.autoLogin(callback);
        assertEquals(1122, await().getCode());
        context.autoLogin(callback);
        assertEquals(0, await().getCode());
    }

    @Test
    public void loginGivesUidUserNameAndTokenAndCancelPassesThrough() throws Exception {
        // The name is set beforehand because the final result takes the user name from the
        // context's user. The login reply carries only the uid and the token.
        context.getUser().setUserName("player");
        KSUserEntity answer = new KSUserEntity();
        answer.setUid("9");
        answer.setAccessToken("token-9");
        // ForwardCallback turns a success into code 0 with the reply's user, and a failure into
        // the reply's own code, here 1115.
        new ForwardCallback(manager, callback).onSuccess(reply(0, answer));
        ApiResult login = await();
        assertEquals(0, login.getCode());
        assertEquals("9", ((KSUserEntity) login.getData()).getUid());
        assertEquals("token-9", ((KSUserEntity) login.getData()).getAccessToken());
        new ForwardCallback(manager, callback).onFailure(reply(1115));
        assertEquals(1115, await().getCode());

        // The login screen's result: a cancel passes on as it is; a login without a phone asks
        // for one, and the game gets uid, user name and access token once the steps are through.
        context.buildResult(callback).finish(new ApiResult(1116));
        assertEquals(1116, await().getCode());
        KSUserEntity noPhone = new KSUserEntity();
        ApiResult<KSUserEntity> done = new ApiResult<KSUserEntity>(0);
        done.setData(noPhone);
        // A code-0 result whose user has no telephone starts the bind-phone page, carrying the
        // user_bind_alert text as an extra.
        context.buildResult(callback).finish(done);
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewType.VIEW_TYPE_BIND_TEL, bind.getSerializableExtra(ViewType.class.getSimpleName()));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.telvovex.sdk.R.string.user_bind_alert),
                bind.getStringExtra("BIND_ALERT_TEXT"));
        // Ending the telephone step delivers a user that joins the uid and token from the
        // ForwardCallback reply with the name set on the context.
        context.finishTelephoneCheck(callback);
        ApiResult delivered = await();
        assertEquals(0, delivered.getCode());
        KSUserEntity player = (KSUserEntity) delivered.getData();
        assertEquals("9", player.getUid());
        assertEquals("player", player.getUserName());
        assertEquals("token-9", player.getAccessToken());
        // Logged in, the login entry answers at once with the same user.
        context.showLogin(callback);
        assertEquals("9", ((KSUserEntity) await().getData()).getUid());
    }

    @Test
    public void logoutInsideTheSdkReachesTheRegisteredListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        NoxSDKPlatform.init(new com.telvovex.sdk.export.entity.KSAppEntity(), activity, new OnInitListener() {
            @Override
            public void finish(NoxEvent event) {
            }
        });
        final List<NoxEvent> events = new ArrayList<NoxEvent>();
        NoxSDKPlatform.getInstance().registerLogoutListener(new OnLogoutListener() {
            @Override
            public void finish(NoxEvent event) {
                events.add(event);
            }
        });
        ClientContext userContext = (ClientContext) AppContext.get("user_context");
        userContext.getUser().setUid("7");
        userContext.getUser().setAccessToken("token-7");
        // The logout result from the callback is handed to handleLogout, which passes it to the
        // registered OnLogoutListener as status 0 with the logged-out user. noxDestroy then takes
        // down the shared platform.
        userContext.logout(callback);
        userContext.handleLogout(await());
        assertEquals(0, events.get(0).getStatus());
        assertEquals("7", ((KSUserEntity) events.get(0).getObject()).getUid());
        ((ConcreteNoxSDKPlatform) NoxSDKPlatform.getInstance()).noxDestroy();
    }

    @Test
    public void replyRulesMapStatusesToCodes() throws Exception {
        // Every reply here has code 0, so the outcome comes only from the status string:
        // "is_valid:false" gives 1490 and "is_valid:true" gives 1491.
        new PhoneCheckCallback(manager, callback).onSuccess(reply(0, status("is_valid:false", null)));
        assertEquals(1490, await().getCode());
        new PhoneCheckCallback(manager, callback).onSuccess(reply(0, status("is_valid:true", null)));
        assertEquals(1491, await().getCode());
        // An empty list gives 1451, "is_success:true" gives 0, and "is_success:false" gives 1452.
        new PhonePasswordCallback(manager, callback).onSuccess(reply(0));
        assertEquals(1451, await().getCode());
        new PhonePasswordCallback(manager, callback).onSuccess(reply(0, status("is_success:true", null)));
        assertEquals(0, await().getCode());
        new PhonePasswordCallback(manager, callback).onSuccess(reply(0, status("is_success:false", null)));
        assertEquals(1452, await().getCode());

        // Binding takes the phone from the reply's user name and makes the account a phone one.
        new BindTelephoneCallback(manager, callback).onSuccess(reply(0, status("is_binded:true", "13700000007")));
        assertEquals(0, await().getCode());
        assertEquals("13700000007", context.getUser().getTelephone());
        assertEquals(Integer.valueOf(11), context.getUser().getUserType());
        // A refused binding answers 1141.
        new BindTelephoneCallback(manager, callback).onSuccess(reply(0, status("is_binded:false", null)));
        assertEquals(1141, await().getCode());

        // A found password is written to the saved account of that phone.
        manager.userStore.saveUser(user("5", "five", "13600000005"));
        // The reset user has uid "0" and no name, yet the new password lands on the saved uid 5
        // row, because the telephone matches; getState then returns that row.
        KSUserEntity reset = user("0", null, "13600000005");
        reset.setPassword("new-pass");
        new FindPasswordCallback(manager, reset, callback).onSuccess(reply(0, status("is_modified:true", null)));
        assertEquals(0, await().getCode());
        assertEquals("new-pass", manager.userStore.getState().getUser().getPassword());
        new FindPasswordCallback(manager, reset, callback).onSuccess(reply(0, status("is_modified:false", null)));
        assertEquals(1405, await().getCode());

        // An unknown request token (100203) is dropped when a guest can't be made.
        context.getUser().setRequestToken("stale");
        // The failure code is passed on unchanged, and the stale request token is cleared.
        new GuestRegisterCallback(manager, callback).onFailure(reply(100203));
        assertEquals(100203, await().getCode());
        assertNull(context.getUser().getRequestToken());

        // A registration without a phone is sent with the current user's phone, which stays.
        context.getUser().setTelephone("13500000005");
        KSUserEntity noPhone = user("9", "nine", null);
        manager.register(noPhone, callback);
        assertEquals("13500000005", noPhone.getTelephone());
        assertEquals("13500000005", context.getUser().getTelephone());
    }

    @Test
    public void sessionChecksSaveTheTokenOrFailWithTheirCodes() throws Exception {
        KSUserEntity session = new KSUserEntity();
        session.setRequestToken("request-1");
        session.setRequestTokenExpires(System.currentTimeMillis() + 60000L);
        ApiResult<KSUserEntity> refreshed = new ApiResult<KSUserEntity>(0);
        refreshed.setData(session);
        // TokenSaveCallback stores the session's request token and answers 0. Any other code, here
        // 1, becomes 1103.
        new TokenSaveCallback(new UserManagerHolder(context, callback)).finish(refreshed);
        assertEquals(0, await().getCode());
        assertEquals("request-1", context.getUser().getRequestToken());
        new TokenSaveCallback(new UserManagerHolder(context, callback)).finish(new ApiResult<KSUserEntity>(1));
        assertEquals(1103, await().getCode());

        // LoginCheckCallback turns 1103 into 1122 and drops the request token, while
        // AppGateCallback passes 1006 on unchanged.
        new LoginCheckCallback(context, callback).finish(new ApiResult<KSUserEntity>(1103));
        assertEquals(1122, await().getCode());
        assertNull(context.getUser().getRequestToken());
        new AppGateCallback(context, new KSUserEntity(), callback).finish(new ApiResult<KSAppEntity>(1006));
        assertEquals(1006, await().getCode());
        // a failed step of the user-info chain reaches the caller with its code
        new UserInfoCallback(context, callback).finish(new ApiResult<KSUserEntity>(1118));
        assertEquals(1118, await().getCode());
        // UserInfoResultCallback wraps a UserInfoCallback, and its failure code 1131 reaches the
        // same caller.
        new UserInfoResultCallback(new UserInfoCallback(context, callback)).finish(new ApiResult<KSUserEntity>(1131));
        assertEquals(1131, await().getCode());
    }
}
