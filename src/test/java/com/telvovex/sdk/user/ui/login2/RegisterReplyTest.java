/*
 * Reaches the register dialog through RegisterDialogTest.openRegister, seeds its register manager
 * with a user whose phone and name are 13800000001, and then calls the callbacks' finish methods
 * with built ApiResults, so each reply path runs without a server. Each callback wraps a task
 * built over the dialog's register presenter. Delayed steps are reached by moving the main looper
 * clock with idleFor.
 */
package com.telvovex.sdk.user.ui.login2;

import static com.telvovex.sdk.user.ui.LoginDialogTest.idle;
import static com.telvovex.sdk.user.ui.LoginDialogTest.prompt;
import static com.telvovex.sdk.user.ui.LoginDialogTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.LoginDialogTest;
import com.telvovex.sdk.user.ui.RegisterDialogTest;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * What the register dialog's phone check and submit do with each kind of reply, fed with replies
 * built here.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterReplyTest {

    private NoxActivity activity;
    private RegisterDialog dialog;

    @Before
    public void openRegister() {
        activity = LoginDialogTest.open(ViewType.VIEW_TYPE_LOGIN);
        dialog = RegisterDialogTest.openRegister(activity);
        KSUserEntity user = new KSUserEntity();
        user.setTelephone("13800000001");
        user.setUserName("13800000001");
        // Set before any callback runs; the back-to-login path carries this user's phone into the
        // login dialog's account store.
        dialog.getRegisterManager().setUser(user);
    }

    @Test
    public void takenPhoneIsRefusedAndAFreeOneStartsTheCodeCountdown() {
        // Code 1490 from the phone check gets the error_tel_exist prompt.
        new CheckPhoneCallback(new SendCodeTask(dialog.getRegisterPresenter())).finish(new ApiResult<KSUserEntity>(1490, "x"));
        idle();
        assertEquals(activity.getString(R.string.error_tel_exist), prompt(activity));

        // The check's loading prompt is up when the reply comes.
        dialog.getProgressHandler().showLoading(activity.getString(R.string.msg_tel_checking));
        // Code 1491 starts the code countdown, seen as btn_code disabled right after idle.
        new CheckPhoneCallback(new SendCodeTask(dialog.getRegisterPresenter())).finish(new ApiResult<KSUserEntity>(1491, "x"));
        idle();
        assertFalse(view(dialog, R.id.btn_code).isEnabled());
    }

    @Test
    public void accountThatExistsGoesBackToLoginWithIt() {
        // Code 100907 from submit first shows msg_register2login.
        new RegisterSubmitCallback(new RegisterTask(dialog.getRegisterPresenter())).finish(new ApiResult<KSUserEntity>(100907, "x"));
        idle();
        assertEquals(activity.getString(R.string.msg_register2login), prompt(activity));
        // idleFor moves the looper clock five seconds so the delayed return to login runs; idle
        // alone would leave it pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(activity.getFragmentManager().findFragmentByTag(RegisterDialog.class.getName()));
        LoginDialog login = (LoginDialog) activity.getFragmentManager().findFragmentByTag(LoginDialog.class.getName());
        assertNotNull(login);
        // The login dialog's current user must carry the phone seeded in the setup.
        assertEquals("13800000001", login.getAccountStore().getCurrentUser().getTelephone());
    }
}
