/*
 * Shows a list of coupon history entries. create takes the toolbar views and builds one
 * CouponHistoryListFragment linked back to this screen. showHistory stores the given entities in
 * that fragment's state and swaps the fragment into fragment_root, and goBack leaves through
 * FragmentNavigator.finishOrPopBack. CouponListScreen and CouponNoneScreen each build a new
 * instance when they open this page.
 */
package com.telvovex.sdk.payment.ui.flow;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.CouponHistoryListFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

public final class CouponHistoryScreen {

    private NoxActivity activity;
    private LinearLayout contentLayout;
    private ImageView iconBack;
    private TextView titleView;

    private CouponHistoryListFragment couponHistoryFragment;

    /**
     * Views are found inside the activity's toolbar layout, and the fragment receives this screen
     * so it can call goBack and the getters.
     */
    public static CouponHistoryScreen create(NoxActivity activity) {
        CouponHistoryScreen discountHistoryScreen = new CouponHistoryScreen();
        discountHistoryScreen.activity = activity;
        discountHistoryScreen.contentLayout = activity.getToolbar();
        discountHistoryScreen.iconBack = (ImageView) discountHistoryScreen.contentLayout.findViewById(R.id.icon_back);
        discountHistoryScreen.contentLayout.findViewById(R.id.progress_bar);
        discountHistoryScreen.titleView = (TextView) discountHistoryScreen.contentLayout.findViewById(R.id.title);

        discountHistoryScreen.couponHistoryFragment = CouponHistoryListFragment.newInstance(discountHistoryScreen);

        return discountHistoryScreen;
    }

    public final void goBack() {
        FragmentNavigator.finishOrPopBack(activity);
    }

    public final void showHistory(List<KSAppActiveDiscountUserEntity> entities) {
        // The list is stored before the replace, so the fragment already has it when it is
        // displayed. The list is passed on as given, and null is not checked here.
        couponHistoryFragment.getState().setDiscounts(entities);
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, couponHistoryFragment);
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
}
