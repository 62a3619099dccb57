/*
 * Shows the page used when there are no coupons. create takes the toolbar views and builds one
 * CouponNoneFragment. showNone and showNoneAndRefresh both swap that fragment into fragment_root,
 * but the second first marks history as loaded on the fragment's presenter.
 * ConsumeScreen.openCouponList uses that second path. The hideRight methods hide the right title
 * and open the coupon rule page or the history screen, taking the history from the presenter.
 */
package com.telvovex.sdk.payment.ui.flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.CouponNoneFragment;
import com.telvovex.sdk.share.ui.controller.RuleWebController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

public final class CouponNoneScreen {

    private NoxActivity activity;
    private ProgressBar progressBar;
    private TextView titleView;
    private LinearLayout contentLayout;
    private ImageView iconBack;
    private TextView rightTitle;

    private CouponNoneFragment couponNoneFragment;

    /**
     * Views come from the activity's toolbar layout, and the new fragment gets this screen as its
     * owner.
     */
    public static CouponNoneScreen create(NoxActivity activity) {
        CouponNoneScreen couponNoneScreen = new CouponNoneScreen();
        couponNoneScreen.activity = activity;
        couponNoneScreen.contentLayout = couponNoneScreen.activity.getToolbar();
        couponNoneScreen.iconBack = (ImageView) couponNoneScreen.contentLayout.findViewById(R.id.icon_back);
        couponNoneScreen.progressBar = (ProgressBar) couponNoneScreen.contentLayout.findViewById(R.id.progress_bar);
        couponNoneScreen.titleView = (TextView) couponNoneScreen.contentLayout.findViewById(R.id.title);
        couponNoneScreen.rightTitle = (TextView) couponNoneScreen.contentLayout.findViewById(R.id.right_title);

        couponNoneScreen.couponNoneFragment = CouponNoneFragment.newInstance(couponNoneScreen);

        return couponNoneScreen;
    }

    /**
     * Shows the fragment without touching its presenter, so whatever state the presenter already
     * has is kept.
     */
    public final void showNone() {
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, couponNoneFragment);
    }

    public final void showNoneAndRefresh() {
        // markHistoryLoaded(true) is called before the replace, so the presenter already has the
        // flag when the fragment appears. This is the variant ConsumeScreen calls when its
        // discount list is null or empty.
        couponNoneFragment.getPresenter().markHistoryLoaded(true);
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, couponNoneFragment);
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getRightTitle() {
        return rightTitle;
    }

    public final void goBack() {
        FragmentNavigator.finishOrPopBack(activity);
    }

    public final void hideRightAndDismiss() {
        // Hides the right title, then opens the coupon rule page.
        rightTitle.setVisibility(View.GONE);
        RuleWebController.create(activity).showCouponRule();
    }

    public final void hideRightAndShowDiscount() {
        rightTitle.setVisibility(View.GONE);
        // Unlike CouponListScreen, which reads the history from the fragment state, this one reads
        // it from the fragment's presenter, at call time. The list goes to a new
        // CouponHistoryScreen.
        CouponHistoryScreen.create(activity).showHistory(couponNoneFragment.getPresenter().getCouponHistory());
    }
}
