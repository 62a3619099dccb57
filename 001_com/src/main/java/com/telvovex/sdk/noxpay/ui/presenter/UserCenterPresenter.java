/*
 * Wires the user center screen to its activity. create reads the back icon, progress bar and title
 * from the activity toolbar and builds the fragment with a reference back to this presenter. show
 * sets slide animators on the fragment and places it in the fragment root. The other methods open
 * screens and dialogs for QR sharing, phone binding, password change, coin and exclusive logs and
 * coupons, or finish the activity, and several of them read whatever the fragment's user data
 * holds so far.
 */
package com.telvovex.sdk.noxpay.ui.presenter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.navigation.HorizontalSlideAnimators;
import com.telvovex.sdk.noxpay.ui.view.UserCenterFragment;
import com.telvovex.sdk.payment.ui.flow.NoxCoinLogScreen;
import com.telvovex.sdk.payment.ui.flow.CouponListScreen;
import com.telvovex.sdk.payment.ui.flow.CouponNoneScreen;
import com.telvovex.sdk.payment.ui.flow.ExclusiveLogScreen;
import com.telvovex.sdk.share.ui.controller.BindTelController;
import com.telvovex.sdk.share.ui.controller.ModifyPassController;
import com.telvovex.sdk.share.ui.controller.QrDownloadController;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

public class UserCenterPresenter {

    private NoxActivity activity;
    UserCenterFragment fragment;

    private LinearLayout container;
    private ImageView iconBack;
    private ProgressBar progressBar;
    private TextView titleView;

    public static UserCenterPresenter create(NoxActivity activity) {
        UserCenterPresenter presenter = new UserCenterPresenter();
        presenter.activity = activity;
        presenter.container = presenter.activity.getToolbar();
        presenter.iconBack = (ImageView) presenter.container.findViewById(R.id.icon_back);
        presenter.progressBar = (ProgressBar) presenter.container.findViewById(R.id.progress_bar);
        presenter.titleView = (TextView) presenter.container.findViewById(R.id.title);
        presenter.fragment = UserCenterFragment.newInstance(presenter);
        return presenter;
    }

    public final void show() {
        fragment.exitAnimator = HorizontalSlideAnimators.getInstance(activity).getExitToLeft();
        fragment.enterAnimator = HorizontalSlideAnimators.getInstance(activity)
                .getEnterFromLeft();
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, fragment);
    }

    public final void shareBitmap(Bitmap bitmap) {
        QrDownloadController.create(activity).showQr(bitmap);
    }

    public final void bindTelephone() {
        // UserCenterCallback writes the returned user into the fragment's user data and refreshes
        // the user info.
        BindTelController.create(activity).show(new UserCenterCallback(this));
    }

    public final void close() {
        activity.finish();
    }

    public final void modifyPassword() {
        // The controller and its dialog reference each other: the dialog is created from the
        // controller and then set on it before showModify is called.
        ModifyPassController controller = new ModifyPassController();
        controller.setActivity(activity);
        controller.setDialog(ModifyPassDialog.newInstance(controller));
        // getUser stays null until a user has been stored by the profile load or by a phone
        // binding.
        controller.showModify(fragment.getUserData().getUser());
    }

    public final void openCoinLog() {
        NoxCoinLogScreen.create(activity).showLog();
    }

    public final void openCoupons() {
        // A null count, as before the discount load stores one, or a count of 0 leads to
        // CouponNoneScreen; a count of 3 opens the coupon list.
        if (fragment.getUserData().getDiscountCount() != null && fragment.getUserData().getDiscountCount() > 0) {
            CouponListScreen.create(activity).showCouponList();
        } else {
            CouponNoneScreen.create(activity).showNone();
        }
    }

    public final void openExclusive() {
        // Passes the stored exclusive entity as it is, which is null if none has been stored yet.
        ExclusiveLogScreen.create(activity).showLog(fragment.getUserData().getExclusive());
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }
}
