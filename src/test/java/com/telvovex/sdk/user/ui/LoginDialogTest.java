/*
 * Opens NoxActivity for the login view under Robolectric and checks the login dialog's form
 * checks, clear button, account list and the requests the typed login and fast play send. Its
 * static helpers are shared by the other tests in these packages: open sets up NoxPayContext and
 * starts the activity, idle drains the main looper, view finds a view in a dialog's window, prompt
 * reads the CommonPrompt message, and requested polls SdkServer's request list. Tests call these
 * in that order: open, then view and click, then idle or requested, then prompt.
 */
package com.telvovex.sdk.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.miralor.client.entity.KSAppEntity;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.share.ui.widget.prompt.CommonPrompt;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.stub.SdkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login dialog as NoxActivity opens it for VIEW_TYPE_LOGIN: its form checks, and the typed
 * login and fast play that pass them and go to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    private NoxActivity activity;
    private LoginDialog dialog;

    /**
     * Used by every test class here; call it before any dialog lookup, since it leaves the first
     * dialog attached.
     */
    public static NoxActivity open(ViewType type) {
        KSAppEntity app = new KSAppEntity();
        app.setAppId("1001");
        app.setAppKey("app-key-1001");
        // Constructing the NoxPayContext with app id 1001 and key app-key-1001 is the setup that
        // start relies on; the object itself is not kept.
        new NoxPayContext(RuntimeEnvironment.getApplication(), app);
        return start(type);
    }

    /** Starts NoxActivity over the contexts already set up. */
    public static NoxActivity start(ViewType type) {
        Application app = RuntimeEnvironment.getApplication();
        // The view type travels under the key ViewType's simple name; VIEW_TYPE_LOGIN makes the
        // activity show LoginDialog.
        Intent intent = new Intent(app, NoxActivity.class).putExtra(ViewType.class.getSimpleName(), type);
        // setup takes the activity through create, start and resume; the idle after it attaches
        // the first dialog fragment.
        NoxActivity activity = Robolectric.buildActivity(NoxActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the tasks due now on the main looper without moving its clock; delayed steps need
     * idleFor, as in the reply tests.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the looper until the server stand-in has seen a request to the path, then lets the
     * flow take its reply. The stand-in's replies come back without field values, so what a flow
     * does with them is not looked at here (the reply tests build their replies).
     */
    public static boolean requested(String path) throws InterruptedException {
        // With the first match in round 10, last becomes 30, so the loop ends after round 29,
        // about 1.5 s of sleep; with no match all 100 rounds run, about 5 s, and false comes back.
        boolean seen = false;
        // After the request is seen, 20 more rounds let its reply come in before the test ends.
        for (int round = 0, last = 100; round < last; round++) {
            // Real time passes between rounds so work outside the main looper can reach SdkServer.
            Thread.sleep(50);
            for (String request : SdkServer.getRequests()) {
                // A request counts only if its string begins with the path and a space, so a
                // longer path sharing the prefix does not match; the !seen guard keeps later
                // matches from pushing last further out.
                if (!seen && request.startsWith(path + " ")) {
                    seen = true;
                    last = round + 20;
                }
            }
            // Any exception a task throws while idling is dropped, so the result rests only on
            // whether the request was seen.
            try {
                idle();
            } catch (RuntimeException blankReply) {
                // a flow that stops at a blank reply
            }
        }
        return seen;
    }

    /**
     * With no CommonPrompt showing, findFragmentByTag gives null and getView throws
     * NullPointerException, failing the test.
     */
    public static String prompt(NoxActivity activity) {
        DialogFragment prompt = (DialogFragment) activity.getFragmentManager().findFragmentByTag(CommonPrompt.VIEW_TAG);
        return ((TextView) prompt.getView().findViewById(R.id.tv_prompt)).getText().toString();
    }

    public static View view(DialogFragment dialog, int id) {
        // Looks in the Dialog's window, not the fragment's view; getDialog is null until the
        // dialog is created, so call this after idle.
        return dialog.getDialog().findViewById(id);
    }

    @Before
    public void openLogin() throws Exception {
        // Started before the activity so the login and guest requests reach it and appear in
        // getRequests.
        SdkServer.start();
        activity = open(ViewType.VIEW_TYPE_LOGIN);
        dialog = (LoginDialog) activity.getFragmentManager().findFragmentByTag(LoginDialog.class.getName());
    }

    @Test
    public void emptyNameShowsItsError() {
        // Both fields are empty, so the name check fails first.
        view(dialog, R.id.btn_login).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_login_name_null), prompt(activity));
        // The check must leave the progress handler idle, with no loading state left on.
        assertTrue(dialog.getProgressHandler().isIdle());
    }

    @Test
    public void nameThatIsNoUserNamePhoneOrMailIsRefused() {
        ((EditText) view(dialog, R.id.edit_user_name)).setText("no mail");
        // "no mail" is accepted as neither user name, phone nor mail, giving
        // error_login_name_no_exist.
        view(dialog, R.id.btn_login).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_login_name_no_exist), prompt(activity));
    }

    @Test
    public void typedMailLoginIsSentToTheServer() throws Exception {
        ((EditText) view(dialog, R.id.edit_user_name)).setText("player@mail.example");
        ((EditText) view(dialog, R.id.edit_password)).setText("secret1");
        view(dialog, R.id.btn_login).performClick();
        // Read right after the click with no idle, so the dialog must store the typed name in the
        // click handler itself.
        assertEquals("player@mail.example", dialog.getAccountStore().getCurrentUser().getUserName());
        // The login must then reach SdkServer at /ws/user/login within the polling window.
        assertTrue(requested("/ws/user/login"));
    }

    @Test
    public void fastPlayAsksForAGuestAccount() throws Exception {
        // Fast play needs no typed fields; it only has to request /ws/user/guest.
        view(dialog, R.id.btn_fast_play).performClick();
        assertTrue(requested("/ws/user/guest"));
    }

    @Test
    public void clearButtonEmptiesBothFields() {
        ((EditText) view(dialog, R.id.edit_user_name)).setText("player@mail.example");
        ((EditText) view(dialog, R.id.edit_password)).setText("secret1");
        // No idle after the clear click: both fields must be empty as soon as the click returns.
        view(dialog, R.id.iv_clear).performClick();
        assertEquals("", ((EditText) view(dialog, R.id.edit_user_name)).getText().toString());
        assertEquals("", ((EditText) view(dialog, R.id.edit_password)).getText().toString());
    }

    @Test
    public void withNoSavedAccountTheDropdownStaysHidden() {
        // Each test starts with a fresh app and no saved account, so the toggle is GONE and the
        // list adapter has no rows.
        assertEquals(View.GONE, view(dialog, R.id.toggle_list).getVisibility());
        assertEquals(0, ((ListView) view(dialog, R.id.lv_accounts)).getAdapter().getCount());
    }
}
