/*
 * Checks that the login dialog's account dropdown is filled from the local user store and that
 * picking a row fills the form. The test saves two accounts through a UserStore on the user
 * context's database. It then starts NoxActivity on the login view with LoginDialogTest's helpers
 * and polls, sleeping and idling the looper, until the list adapter has rows. Finally it opens the
 * list, clicks the first row's text, and reads the name and password fields.
 */
package com.telvovex.sdk.user.ui;

import static com.telvovex.sdk.user.ui.LoginDialogTest.idle;
import static com.telvovex.sdk.user.ui.LoginDialogTest.view;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.R;
import com.telvovex.sdk.app.AppContext;
import com.miralor.client.entity.KSAppEntity;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ClientContext;
import com.telvovex.sdk.user.store.UserStore;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login dialog's dropdown lists the accounts of the local store, once each, and a picked row
 * fills the form.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListTest {

    /**
     * Each account's password is "pass" plus its uid, so the password the form is filled with
     * shows which account was picked.
     */
    private static KSUserEntity account(String uid, String name, String telephone) {
        KSUserEntity user = new KSUserEntity();
        user.setUid(uid);
        user.setUserName(name);
        user.setTelephone(telephone);
        user.setPassword("pass" + uid);
        return user;
    }

    @Test
    public void savedAccountsFillTheDropdown() throws Exception {
        new NoxPayContext(RuntimeEnvironment.getApplication(), new KSAppEntity());
        ClientContext context = (ClientContext) AppContext.get("user_context");
        // A separate UserStore over the context's database writes the rows that the dialog later
        // lists.
        UserStore store = new UserStore(context, context.getDatabase());
        store.saveUser(account("1", "first", null));
        store.saveUser(account("2", "second", "13800000002"));
        NoxActivity activity = LoginDialogTest.start(ViewType.VIEW_TYPE_LOGIN);
        LoginDialog dialog = (LoginDialog) activity.getFragmentManager().findFragmentByTag(LoginDialog.class.getName());
        ListView list = (ListView) view(dialog, R.id.lv_accounts);
        // Waits up to 100 × 50 ms, about five seconds; if the list stays empty, the count
        // assertion below fails.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            idle();
        }

        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, view(dialog, R.id.toggle_list).getVisibility());
        view(dialog, R.id.toggle_list).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Row 0 is built from the adapter directly rather than taken from the ListView's children.
        // Clicking its text view still picks the account and hides the list.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tv_account_item).performClick();
        assertEquals(View.GONE, list.getVisibility());
        // The last saved account comes first, listed under its telephone.
        assertEquals("13800000002", ((EditText) view(dialog, R.id.edit_user_name)).getText().toString());
        // "pass2" shows that the filled row is the uid 2 account.
        assertEquals("pass2", ((EditText) view(dialog, R.id.edit_password)).getText().toString());
    }
}
