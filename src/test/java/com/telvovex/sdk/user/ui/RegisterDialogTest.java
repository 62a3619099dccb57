/*
 * Opens the register dialog as a player does, by clicking btn_register in the login dialog, then
 * checks its tabs, its two forms' checks and cancel. SdkServer is not started, so only outcomes
 * that stop at a check or move between dialogs are tested. Tabs replace the form's views, so a
 * view from the other tab is looked up as null. openRegister is static so RegisterReplyTest can
 * reach the same dialog.
 */
package com.telvovex.sdk.user.ui;

import static com.telvovex.sdk.user.ui.LoginDialogTest.idle;
import static com.telvovex.sdk.user.ui.LoginDialogTest.prompt;
import static com.telvovex.sdk.user.ui.LoginDialogTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.telvovex.sdk.R;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The register dialog opened from the login dialog: its phone and name tabs, and the outcome of
 * each form's check.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterDialogTest {

    private NoxActivity activity;
    private RegisterDialog dialog;

    @Before
    public void openRegister() {
        activity = LoginDialogTest.open(ViewType.VIEW_TYPE_LOGIN);
        // Each test gets a dialog on the phone tab, the default.
        dialog = openRegister(activity);
    }

    /** Opens the register dialog from the login dialog shown in the activity. */
    public static RegisterDialog openRegister(NoxActivity activity) {
        LoginDialog login = (LoginDialog) activity.getFragmentManager().findFragmentByTag(LoginDialog.class.getName());
        // The click shows RegisterDialog; the idle after it is needed before the tag lookup can
        // find it.
        view(login, R.id.btn_register).performClick();
        idle();
        return (RegisterDialog) activity.getFragmentManager().findFragmentByTag(RegisterDialog.class.getName());
    }

    @Test
    public void tabsSwapThePhoneAndNameForms() {
        // The phone tab is first: et_tel exists and et_name is not in the window at all, so the
        // tabs swap views rather than hide them.
        assertNotNull(view(dialog, R.id.et_tel));
        assertNull(view(dialog, R.id.et_name));
        // The name form appears only after the tab click and an idle.
        view(dialog, R.id.ll_tab_name).performClick();
        idle();
        assertNotNull(view(dialog, R.id.et_name));
        assertNull(view(dialog, R.id.et_tel));
        // Switching back must build the phone form again.
        view(dialog, R.id.ll_tab_tel).performClick();
        idle();
        assertNotNull(view(dialog, R.id.et_tel));
    }

    @Test
    public void phoneTabSendCodeStopsAtThePhoneCheck() {
        ((EditText) view(dialog, R.id.et_tel)).setText("13800000001");
        // btn_code asks for a code; the phone check refuses 13800000001 with error_tel_illegal.
        view(dialog, R.id.btn_code).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_tel_illegal), prompt(activity));
    }

    @Test
    public void nameTabSubmitStopsAtTheNameCheck() {
        view(dialog, R.id.ll_tab_name).performClick();
        idle();
        ((EditText) view(dialog, R.id.et_name)).setText("player1");
        ((EditText) view(dialog, R.id.et_pass)).setText("secret1");
        // player1 with secret1 is refused by the name check with error_user_name_comb.
        view(dialog, R.id.btn_finish).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_user_name_comb), prompt(activity));
    }

    @Test
    public void cancelGoesBackToLogin() {
        // Cancel must remove the register dialog and leave a LoginDialog in the fragment manager.
        view(dialog, R.id.btn_cancel).performClick();
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag(RegisterDialog.class.getName()));
        assertNotNull(activity.getFragmentManager().findFragmentByTag(LoginDialog.class.getName()));
    }
}
