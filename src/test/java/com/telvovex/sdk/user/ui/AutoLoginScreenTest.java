package com.telvovex.sdk.user.ui;

import static com.telvovex.sdk.user.ui.LoginDialogTest.idle;
import static org.junit.Assert.assertNotNull;

import android.app.Fragment;

import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.stub.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The auto-login screen falls back to the login dialog when there is no account to log in with.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginScreenTest {

    @Test
    public void withoutASavedAccountTheLoginDialogOpens() throws Exception {
        SdkServer.start();
        NoxActivity activity = LoginDialogTest.open(ViewType.VIEW_TYPE_AUTO_LOGIN);
        Fragment login = null;
        for (int i = 0; i < 100 && login == null; i++) {
            Thread.sleep(50);
            idle();
            login = activity.getFragmentManager().findFragmentByTag(LoginDialog.class.getName());
        }
        assertNotNull(login);
    }
}
