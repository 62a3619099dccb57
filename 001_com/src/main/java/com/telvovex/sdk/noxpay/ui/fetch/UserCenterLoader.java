/*
 * Drives the user center's network work: it looks up the user, wallet, config and share services
 * and keeps one lazily created task per request, so repeated calls reuse the same object. load
 * shows the toolbar progress bar and starts the profile, balance, exclusive, config and discount
 * tasks. Each of their callbacks records bits on its task and then calls hideLoadingIfDone. The
 * fragment is held weakly, and callbacks skip their work once it is gone.
 */
package com.telvovex.sdk.noxpay.ui.fetch;

import android.view.View;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.noxpay.ui.view.UserCenterFragment;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.share.ShareService;
import com.telvovex.sdk.user.ClientContext;

import java.lang.ref.WeakReference;

public class UserCenterLoader {
    public static final String TAG = UserCenterLoader.class.getName();

    /**
     * Held weakly, so the fragment can be collected while requests are pending; callbacks check
     * get() for null before using it.
     */
    WeakReference<UserCenterFragment> fragmentRef;

    ClientContext userContext;
    PaymentContext walletContext;
    ConfigContext configContext;
    ShareService shareContext;
    private UiTask balanceTask;
    private UiTask configTask;

    private UiTask discountCountTask;
    private UiTask exclusiveTask;
    private UiTask profileTask;

    private UiTask logoutTask;

    private UiTask qrCodeTask;

    public UserCenterLoader(UserCenterFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        // Services come from AppContext by string key and are cast directly, so a differently
        // typed entry fails here, and a missing one fails at first use.
        this.userContext = (ClientContext) AppContext.get("user_context");
        this.walletContext = (PaymentContext) AppContext.get("wealth_context");
        this.configContext = (ConfigContext) AppContext.get("config_context");
        this.shareContext = (ShareService) AppContext.get("share_context");
    }

    public final void load() {
        // The bar is shown before any request starts, so a fast callback cannot hide it first.
        fragmentRef.get().getController().getProgressBar().setVisibility(View.VISIBLE);
        // Tasks are reused across calls, and the shown ones zero their completedMask in execute,
        // so calling load again restarts completion tracking.
        getProfileTask().execute();
        getBalanceTask().execute();
        getExclusiveTask().execute();
        getConfigTask().execute();
        getDiscountCountTask().execute();
    }

    public final void logout() {
        if (logoutTask == null) {
            logoutTask = new LogoutTask(this);
        }
        logoutTask.execute();
    }

    public final void showQrCode() {
        if (qrCodeTask == null) {
            qrCodeTask = new QrCodeTask(this);
        }
        qrCodeTask.execute();
    }

    public final UiTask getDiscountCountTask() {
        if (discountCountTask == null) {
            discountCountTask = new DiscountCountTask(this);
        }
        return discountCountTask;
    }

    public final UiTask getExclusiveTask() {
        if (exclusiveTask == null) {
            exclusiveTask = new ExclusiveTask(this);
        }
        return exclusiveTask;
    }

    public final UiTask getBalanceTask() {
        if (balanceTask == null) {
            balanceTask = new BalanceTask(this);
        }
        return balanceTask;
    }

    public final UiTask getProfileTask() {
        if (profileTask == null) {
            profileTask = new UserProfileTask(this);
        }
        return profileTask;
    }

    // Hides the progress bar once all five load tasks have finished.
    final synchronized void hideLoadingIfDone() {
        // The method is synchronized on the loader, so callbacks that finish together run this
        // check one at a time. fragmentRef.get() is used here without a check, and every shown
        // caller confirms the fragment is non-null first.
        if (getProfileTask().isDone()
                && getBalanceTask().isDone()
                && getConfigTask().isDone()
                && getDiscountCountTask().isDone()
                && getExclusiveTask().isDone()) {
            fragmentRef.get().getController().getProgressBar().setVisibility(View.GONE);
        }
    }

    private UiTask getConfigTask() {
        if (configTask == null) {
            configTask = new ConfigTask(this);
        }
        return configTask;
    }
}
