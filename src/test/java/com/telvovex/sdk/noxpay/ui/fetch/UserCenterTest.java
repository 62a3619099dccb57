/*
 * Opens the user centre the way the floating ball does and checks its loads, its replies and its
 * entries. Setup logs a user into a NoxPayContext, then lets DialogHelper start NoxActivity;
 * Robolectric builds that activity from the intent it recorded, and the UserCenterFragment is
 * found by its class-name tag. The helpers work against the shared main looper: requested polls
 * SdkServer's request log, promptAfterClick waits for the CommonPrompt text, and open clicks an
 * entry and returns the dialog it shows. Each test acts on the live views and checks either the
 * requests sent or the fragments and texts that appear.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.noxpay.ui.view.UserCenterFragment;
import com.telvovex.sdk.payment.ui.view.CouponNoneFragment;
import com.telvovex.sdk.payment.ui.view.ExclusiveLogFragment;
import com.telvovex.sdk.payment.ui.view.NoxCoinLogFragment;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.share.ui.view.QrDownloadFragment;
import com.telvovex.sdk.share.ui.widget.prompt.CommonPrompt;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.stub.SdkServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user centre as the ball opens it: its five loads, what a reply shows, and its entries with
 * the bind-phone and change-password forms.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private NoxPayContext context;
    private NoxActivity activity;
    private UserCenterFragment fragment;

    @Before
    public void openUserCentre() throws Exception {
        SdkServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Constructing NoxPayContext sets up the SDK state that the centre and its loads use.
        context = new NoxPayContext(app, new KSAppEntity());
        KSUserEntity user = new KSUserEntity();
        user.setUid("u1");
        user.setAccessToken("token-1");
        // A user with a uid and access token is stored first, so the centre opens as logged in and
        // its loads are sent.
        context.getUserContext().update(user);
        DialogHelper.getInstance().show(app);
        // DialogHelper only starts the activity; Robolectric then builds NoxActivity from that
        // recorded intent.
        activity = Robolectric.buildActivity(NoxActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // Idling first lets the fragment transaction commit, so the tag lookup finds the fragment.
        fragment = (UserCenterFragment) activity.getFragmentManager().findFragmentByTag(UserCenterFragment.class.getName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the request log up to 100 times, 50 ms apart, idling the main looper between polls; it
     * returns false after about 5 seconds.
     */
    private static boolean requested(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String request : SdkServer.getRequests()) {
                // The trailing space keeps one path from matching a longer path that starts with
                // it.
                if (request.startsWith(path + " ")) {
                    return true;
                }
            }
            Thread.sleep(50);
            idle();
        }
        return false;
    }

    /** The prompt's text once it shows; another prompt on screen makes it wait its turn. */
    private String promptAfterClick(View button) {
        button.performClick();
        String text = null;
        for (int i = 0; i < 20 && text == null; i++) {
            // Advances the looper's clock 500 ms per round for up to 20 rounds, so delayed prompts
            // get their turn to show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            DialogFragment prompt = (DialogFragment) activity.getFragmentManager().findFragmentByTag(CommonPrompt.VIEW_TAG);
            if (prompt != null && prompt.getView() != null) {
                CharSequence shown = ((TextView) prompt.getView().findViewById(R.id.tv_prompt)).getText();
                // An empty text counts as not shown yet and keeps the loop going.
                text = shown.length() > 0 ? shown.toString() : null;
            }
        }
        return text;
    }

    private DialogFragment open(int entry, Class<?> dialog) {
        // Gives the centre's user data a fresh empty user before the click, which the bind and
        // password entries appear to need before they open their dialogs.
        fragment.getUserData().setUser(new KSUserEntity());
        activity.findViewById(entry).performClick();
        idle();
        // Each dialog is added under its class name as tag, which is how it is found here.
        DialogFragment shown = (DialogFragment) activity.getFragmentManager().findFragmentByTag(dialog.getName());
        assertNotNull(shown);
        return shown;
    }

    @Test
    public void loadsProfileBalanceCoinsDiscountsAndConfig() throws Exception {
        // All five loads start when the centre opens, with no click needed.
        assertTrue(requested("/ws/user/profile"));
        assertTrue(requested("/ws/account/balanceInfo"));
        assertTrue(requested("/ws/exclusive/currentGame"));
        assertTrue(requested("/ws/active/discount/showlistcount"));
        assertTrue(requested("/ws/app/config"));
    }

    @Test
    public void balanceReplyIsShownInCoins() {
        KSBalanceEntity balance = new KSBalanceEntity();
        balance.setBalanceCoin(1250L);
        ApiResult<KSBalanceEntity> reply = new ApiResult<>(0);
        reply.setData(balance);
        // Calls the balance callback directly with 1250 coins rather than waiting for a server
        // reply.
        new BalanceCallback((BalanceTask) new UserCenterLoader(fragment).getBalanceTask()).finish(reply);
        // The shown text is the a_of string filled with the amount as SdkHelper.formatCents
        // formats it.
        assertEquals(activity.getString(R.string.a_of, SdkHelper.formatCents(1250L)),
                ((TextView) activity.findViewById(R.id.tv_yeshen_currency)).getText().toString());
    }

    @Test
    public void downloadEntryShowsTheServersQrCode() throws Exception {
        activity.findViewById(R.id.ll_download).performClick();
        assertTrue(requested("/games/qr"));
        // The page appears only after the QR reply comes back, so this waits up to 100 rounds of
        // 20 ms for it in the root container.
        for (int i = 0; i < 100 && !(activity.getFragmentManager().findFragmentById(R.id.fragment_root) instanceof QrDownloadFragment); i++) {
            Thread.sleep(20);
            idle();
        }
        QrDownloadFragment page = (QrDownloadFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_root);
        // A bitmap on the QR view shows that the server's reply was drawn.
        assertNotNull(page.getQrView().getBitmap());
    }

    @Test
    public void coinDiscountAndExclusiveEntriesOpenTheirPages() {
        Class<?>[] pages = {NoxCoinLogFragment.class, CouponNoneFragment.class, ExclusiveLogFragment.class};
        int[] entries = {R.id.ll_yeshen_currency, R.id.ll_discount, R.id.ll_exclusive};
        // Sets an exclusive entity first, without which the exclusive entry would have no data to
        // open its page with.
        fragment.getUserData().setExclusive(new KSAppUserExclusiveEntity());
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            idle();
            assertEquals(pages[i], activity.getFragmentManager().findFragmentById(R.id.fragment_root).getClass());
            // Pops each page so the next entry is clicked on the centre again.
            activity.getFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void logoutSignsOutAndClosesTheCentre() {
        activity.findViewById(R.id.btn_logout).performClick();
        // the centre slides out before it finishes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The sign-out has taken effect once the slide-out delay has run.
        assertFalse(context.getUserContext().isLoggedIn());
        assertTrue(activity.isFinishing());
        // a logout that ends after the centre is gone is still handed on
        new LogoutCallback(new LogoutTask(new UserCenterLoader(null))).finish(new ApiResult<KSUserEntity>(0));
    }

    @Test
    public void bindPhoneWithEmptyPhoneShowsItsError() {
        DialogFragment dialog = open(R.id.ll_tel, BindTelDialog.class);
        // Pressing the code button with no phone entered shows the error_tel_null prompt.
        assertEquals(activity.getString(R.string.error_tel_null), promptAfterClick(dialog.getDialog().findViewById(R.id.btn_code)));
    }

    @Test
    public void changePasswordChecksItsFieldsThenSubmits() throws Exception {
        DialogFragment dialog = open(R.id.ll_passwd, ModifyPassDialog.class);
        // Submitting with empty fields first prompts error_password_null.
        assertEquals(activity.getString(R.string.error_password_null), promptAfterClick(dialog.getDialog().findViewById(R.id.btn_finish)));
        ((EditText) dialog.getDialog().findViewById(R.id.et_pass)).setText("secret1");
        ((EditText) dialog.getDialog().findViewById(R.id.et_new_pass)).setText("secret2");
        dialog.getDialog().findViewById(R.id.btn_finish).performClick();
        // With both fields filled, the change is sent to the server.
        assertTrue(requested("/ws/user/password/edit"));
    }
}
