/*
 * Starts NoxActivity for VIEW_TYPE_AUTO_LOGIN with an empty KSAppEntity and no SdkServer, then
 * calls AutoLoginCallback.finish directly with a failing ApiResult. The controller's user is set
 * first, and the login dialog opened by the fallback must show its name.
 */
package com.telvovex.sdk.user.ui.login;

import static com.telvovex.sdk.user.ui.LoginDialogTest.idle;
import static com.telvovex.sdk.user.ui.LoginDialogTest.view;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The auto-login screen falls back to the login dialog, filled with the account, when its login
 * fails (a reply built here; the server stand-in's replies come back without field values).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginReplyTest {

    @Test
    public void failedAutoLoginOpensTheLoginDialogWithTheAccount() {
        Application app = RuntimeEnvironment.getApplication();
        new NoxPayContext(app, new KSAppEntity());
        Intent intent = new Intent(app, NoxActivity.class)
                .putExtra(ViewType.class.getSimpleName(), ViewType.VIEW_TYPE_AUTO_LOGIN);
        // No idle follows setup; the idle after finish drains both the start-up work and the
        // fallback's fragment work.
        NoxActivity activity = Robolectric.buildActivity(NoxActivity.class, intent).setup().get();
        // The test shares the controller's package, so it can assign user directly.
        LoginController controller = LoginController.create(activity);
        controller.user = new KSUserEntity();
        // player1 is the name the login dialog must show after the fallback.
        controller.user.setUserName("player1");

        // A reply with code 1115 takes the failure path that opens LoginDialog.
        new AutoLoginCallback(new AutoLoginTask(controller)).finish(new ApiResult<KSUserEntity>(1115, "密码错误"));
        idle();

        LoginDialog login = (LoginDialog) activity.getFragmentManager().findFragmentByTag(LoginDialog.class.getName());
        // The name field is read from the dialog found by class name, so the fallback must show it
        // under that tag.
        assertEquals("player1", ((EditText) view(login, R.id.edit_user_name)).getText().toString());
    }
}
