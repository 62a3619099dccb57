/*
 * Shows the coupon list page. create takes the toolbar views, including the right-hand title, and
 * builds one CouponListFragment linked to this screen. showCouponList swaps that fragment into
 * fragment_root. The two hideRight methods hide the right title and then open either the coupon
 * rule page or the coupon history screen. The history they pass comes from this fragment's state.
 */
package com.telvovex.sdk.payment.ui.flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.CouponListFragment;
import com.telvovex.sdk.share.ui.controller.RuleWebController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

public final class CouponListScreen {

    private NoxActivity activity;
    private ProgressBar progressBar;
    private TextView titleView;
    private LinearLayout contentLayout;
    private ImageView iconBack;
    /**
     * The right-hand toolbar title. Both hideRight methods set it to GONE before leaving this
     * page.
     */
    private TextView rightTitle;
    private CouponListFragment couponListFragment;

    /**
     * Each call builds a new fragment instance, and the views are looked up in the layout returned
     * by getToolbar.
     */
    public static CouponListScreen create(NoxActivity activity) {
        CouponListScreen couponListScreen = new CouponListScreen();
        couponListScreen.activity = activity;
        couponListScreen.contentLayout = couponListScreen.activity.getToolbar();
        couponListScreen.iconBack = (ImageView) couponListScreen.contentLayout.findViewById(R.id.icon_back);
        couponListScreen.progressBar = (ProgressBar) couponListScreen.contentLayout.findViewById(R.id.progress_bar);
        couponListScreen.titleView = (TextView) couponListScreen.contentLayout.findViewById(R.id.title);
        couponListScreen.rightTitle = (TextView) couponListScreen.contentLayout.findViewById(R.id.right_title);

        couponListScreen.couponListFragment = CouponListFragment.newInstance(couponListScreen);

        return couponListScreen;
    }

    public final void showCouponList() {
        // Passes no data to the fragment, unlike the history or picker screens, which fill their
        // fragment first.
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, couponListFragment);
    }

    public final void goBack() {
        FragmentNavigator.finishOrPopBack(activity);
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

    public final void hideRightAndDismiss() {
        // Hides the right title first, then opens the coupon rule page through RuleWebController.
        rightTitle.setVisibility(View.GONE);
        RuleWebController.create(this.activity).showCouponRule();
    }

    public final void hideRightAndShowDiscount() {
        rightTitle.setVisibility(View.GONE);
        // The history is read from the fragment state at call time, so it holds whatever the list
        // fragment has stored so far, which may be null. A new CouponHistoryScreen is built for
        // it.
        CouponHistoryScreen.create(activity).showHistory(couponListFragment.getState().getCouponHistory());
    }
}
