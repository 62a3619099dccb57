/*
 * Feeds built ApiResult replies straight into the login, guest and find-password callbacks, each
 * wrapped around its task and a LoginPresenter or FindPassPresenter made over the real dialog.
 * SdkServer is started because the success path sends a user check after closing. Each test drains
 * the main looper with idle, and moves its clock with idleFor where a step is delayed, then reads
 * the prompt, the activity's host data or the next dialog.
 */
package com.telvovex.sdk.user.ui.presenter;

import static com.telvovex.sdk.user.ui.LoginDialogTest.idle;
import static com.telvovex.sdk.user.ui.LoginDialogTest.prompt;
import static com.telvovex.sdk.user.ui.LoginDialogTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.LoginDialogTest;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.telvovex.sdk.user.ui.view.CompleteInfoGuideDialog;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.stub.SdkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * What the login, fast-play and find-password steps do with each kind of reply, fed with replies
 * built here (the server stand-in's replies come back without field values).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginReplyTest {

    private NoxActivity activity;
    private LoginDialog dialog;
    private LoginPresenter presenter;

    /**
     * Every reply has the same message and a user with uid 7, name guest7 and password pw7; only
     * the code and telephone vary, and null gives a user without a phone.
     */
    private static ApiResult<KSUserEntity> reply(int code, String telephone) {
        ApiResult<KSUserEntity> result = new ApiResult<KSUserEntity>(code, "服务器消息");
        KSUserEntity user = new KSUserEntity();
        user.setUid("7");
        user.setUserName("guest7");
        user.setPassword("pw7");
        user.setTelephone(telephone);
        result.setData(user);
        return result;
    }

    @Before
    public void openLogin() throws Exception {
        SdkServer.start();
        activity = LoginDialogTest.open(ViewType.VIEW_TYPE_LOGIN);
        dialog = (LoginDialog) activity.getFragmentManager().findFragmentByTag(LoginDialog.class.getName());
        // The presenter wraps the dialog the activity shows, so its callbacks' prompts and dialogs
        // land in that activity.
        presenter = new LoginPresenter(dialog);
    }

    @Test
    public void loginWithoutPhoneSucceedsWithTheGuideTextThenDeliversClosesAndChecksTheUser() throws Exception {
        // Code 0 with no telephone takes the success path that shows msg_login_success_guide.
        ApiResult<KSUserEntity> result = reply(0, null);
        new SubmitLoginCallback(new SubmitLoginTask(presenter)).finish(result);
        idle();
        assertEquals(activity.getString(R.string.msg_login_success_guide), prompt(activity));
        // Five seconds of looper time let the delayed delivery run: the result becomes the
        // activity's host data and the activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(result, activity.getHostData());
        assertTrue(activity.isFinishing());
        // A second after closing, the user check runs.
        assertTrue(LoginDialogTest.requested("/ws/user/check"));
    }

    @Test
    public void loginFailureShowsTheServerMessage() {
        // Code 1115 shows the reply's own message rather than a string resource.
        new SubmitLoginCallback(new SubmitLoginTask(presenter)).finish(reply(1115, null));
        idle();
        assertEquals("服务器消息", prompt(activity));
        // The loading state must be cleared on failure.
        assertTrue(dialog.getProgressHandler().isIdle());
    }

    @Test
    public void loginNeedingInfoKeepsTheResultAndOpensTheCompleteInfoGuide() {
        // Code 100501 keeps the result as host data and opens CompleteInfoGuideDialog titled
        // before_game_complete_info.
        ApiResult<KSUserEntity> result = reply(100501, "13800000001");
        new SubmitLoginCallback(new SubmitLoginTask(presenter)).finish(result);
        idle();
        assertEquals(result, activity.getHostData());
        CompleteInfoGuideDialog guide = (CompleteInfoGuideDialog) activity.getFragmentManager()
                .findFragmentByTag(CompleteInfoGuideDialog.class.getName());
        assertEquals(activity.getString(R.string.before_game_complete_info),
                ((TextView) view(guide, R.id.tv_title)).getText().toString());
    }

    @Test
    public void guestLoginShowsItsAccountInTheBindPhoneGuide() {
        // The stored guest and the reply's user both have guest7 and pw7, so the text check holds
        // whichever one the guide reads.
        dialog.getAccountStore().setGuestUser(reply(0, null).getData());
        // A code 0 reply without telephone opens BindTelGuideDialog.
        new NoxLoginCallback(new NoxLoginTask(presenter)).finish(reply(0, null));
        idle();
        BindTelGuideDialog guide = (BindTelGuideDialog) activity.getFragmentManager()
                .findFragmentByTag(BindTelGuideDialog.class.getName());
        String text = ((TextView) view(guide, R.id.tv_alert_msg)).getText().toString();
        assertTrue(text.contains("guest7") && text.contains("pw7"));
        // Going on to the game without binding delivers the login and closes.
        view(guide, R.id.btn_game).performClick();
        // No idle after the click: finishing and the host data with code 0 must happen in the
        // click handler itself.
        assertTrue(activity.isFinishing());
        assertEquals(0, activity.getHostData().getCode());
    }

    @Test
    public void registeredPhoneGoesOnToTheCodeStepAndAnUnknownOneIsRefused() {
        // Opened by its button so the FindPassPresenter wraps the real FindPassInputTelDialog.
        view(dialog, R.id.btn_find_password).performClick();
        idle();
        FindPassInputTelDialog phoneStep = (FindPassInputTelDialog) activity.getFragmentManager()
                .findFragmentByTag(FindPassInputTelDialog.class.getName());
        // The input model's user supplies the phone that the code step must show.
        phoneStep.getInputModel().setUser(reply(0, "13800000001").getData());
        FindPassPresenter findPass = new FindPassPresenter(phoneStep);

        // Here code 1491 refuses the phone with error_tel_no_exist, the opposite of what it does
        // in the register phone check.
        new FindPassCheckPhoneCallback(new FindPassCheckPhoneTask(findPass)).finish(reply(1491, null));
        idle();
        assertEquals(activity.getString(R.string.error_tel_no_exist), prompt(activity));

        // Code 1490 opens FindPassVerifyDialog, whose hint must contain the number from the input
        // model.
        new FindPassCheckPhoneCallback(new FindPassCheckPhoneTask(findPass)).finish(reply(1490, null));
        idle();
        FindPassVerifyDialog codeStep = (FindPassVerifyDialog) activity.getFragmentManager()
                .findFragmentByTag(FindPassVerifyDialog.class.getName());
        assertTrue(((TextView) view(codeStep, R.id.tv_code_send_to_tel)).getText().toString().contains("13800000001"));
    }
}
