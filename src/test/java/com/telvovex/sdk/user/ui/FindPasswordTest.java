/*
 * Drives the find-password flow through the real dialogs under Robolectric, using
 * LoginDialogTest's static helpers. The setup opens the login dialog and clicks its find-password
 * button to reach the phone step. Each test fills fields, clicks, drains the main looper with idle
 * and reads the CommonPrompt text. The code step is opened by calling
 * FindPassVerifyController.showVerify directly, so no server reply is needed to get there.
 * SdkServer is never started here.
 */
package com.telvovex.sdk.user.ui;

import static com.telvovex.sdk.user.ui.LoginDialogTest.idle;
import static com.telvovex.sdk.user.ui.LoginDialogTest.prompt;
import static com.telvovex.sdk.user.ui.LoginDialogTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.R;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.login.FindPassVerifyController;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Both steps of finding a password, opened from the login dialog: the phone step and the code and
 * new password step, each with the outcome of its form check.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    private NoxActivity activity;
    /**
     * Set by the setup after idle; the lookup is by class name, so it is null if the dialog is
     * shown under any other tag.
     */
    private FindPassInputTelDialog phoneStep;

    @Before
    public void openFindPassword() {
        activity = LoginDialogTest.open(ViewType.VIEW_TYPE_LOGIN);
        LoginDialog login = (LoginDialog) activity.getFragmentManager().findFragmentByTag(LoginDialog.class.getName());
        // The click shows the phone step through the fragment manager.
        view(login, R.id.btn_find_password).performClick();
        // Without this idle the fragment transaction is still pending and the lookup below finds
        // nothing.
        idle();
        phoneStep = (FindPassInputTelDialog) activity.getFragmentManager()
                .findFragmentByTag(FindPassInputTelDialog.class.getName());
    }

    @Test
    public void phoneStepStopsAtThePhoneCheck() {
        ((EditText) view(phoneStep, R.id.et_tel)).setText("13800000001");
        // The phone check refuses 13800000001 with error_tel_illegal, so the step stops there.
        view(phoneStep, R.id.btn_next).performClick();
        idle();
        // The expected text comes from the string resource, so the test holds in any locale the
        // activity resolves.
        assertEquals(activity.getString(R.string.error_tel_illegal), prompt(activity));
    }

    @Test
    public void codeStepShowsThePhoneAndStopsAtTheCodeCheck() {
        // The user carries only the phone number, which is all the code step needs to show.
        KSUserEntity user = new KSUserEntity();
        user.setTelephone("13800000001");
        // Opening the code step straight from the controller skips the phone check and its reply.
        FindPassVerifyController.create(activity).showVerify(phoneStep, user);
        idle();
        FindPassVerifyDialog codeStep = (FindPassVerifyDialog) activity.getFragmentManager()
                .findFragmentByTag(FindPassVerifyDialog.class.getName());
        // The hint text must contain the number from the user passed to showVerify.
        assertTrue(((TextView) view(codeStep, R.id.tv_code_send_to_tel)).getText().toString().contains("13800000001"));
        ((EditText) view(codeStep, R.id.et_code)).setText("123456");
        ((EditText) view(codeStep, R.id.et_pass)).setText("secret1");
        // Code 123456 with password secret1 is refused by the code check with error_code_illegal.
        view(codeStep, R.id.btn_finish).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_code_illegal), prompt(activity));
    }
}
