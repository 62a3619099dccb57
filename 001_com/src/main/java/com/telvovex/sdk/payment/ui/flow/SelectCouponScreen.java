/*
 * Runs the coupon picker. create takes the toolbar views and builds one SelectCouponListFragment.
 * showCoupons optionally preselects a position, sets the coupons and swaps the fragment into
 * fragment_root. returnToConsume sends the chosen index to the consume page. hideRightAndClose
 * opens the coupon rule page, and goBack leaves through FragmentNavigator.finishOrPopBack.
 */
package com.telvovex.sdk.payment.ui.flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.SelectCouponListFragment;
import com.telvovex.sdk.share.ui.controller.RuleWebController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

/**
 * Coupon picker reached from the consume page. The chosen coupon index travels back through
 * returnToConsume.
 */
public final class SelectCouponScreen {

    private NoxActivity activity;
    private LinearLayout contentLayout;
    private ImageView iconBack;
    private TextView titleView;
    private TextView rightTitle;
    private SelectCouponListFragment selectCouponFragment;

    /**
     * Views are looked up in the activity's toolbar layout, and a new fragment is built with this
     * screen as its owner.
     */
    public static SelectCouponScreen create(NoxActivity activity) {
        SelectCouponScreen selectCouponScreen = new SelectCouponScreen();
        selectCouponScreen.activity = activity;
        selectCouponScreen.contentLayout = selectCouponScreen.activity.getToolbar();
        selectCouponScreen.iconBack = (ImageView) selectCouponScreen.contentLayout.findViewById(R.id.icon_back);
        selectCouponScreen.contentLayout.findViewById(R.id.progress_bar);
        selectCouponScreen.titleView = (TextView) selectCouponScreen.contentLayout.findViewById(R.id.title);
        selectCouponScreen.rightTitle = (TextView) selectCouponScreen.contentLayout.findViewById(R.id.right_title);

        selectCouponScreen.selectCouponFragment = SelectCouponListFragment.newInstance(selectCouponScreen);

        return selectCouponScreen;
    }

    public final void hideRightAndClose() {
        // Hides the right title, then opens the coupon rule page rather than closing anything
        // itself.
        rightTitle.setVisibility(View.GONE);
        RuleWebController.create(this.activity).showCouponRule();
    }

    public final void showCoupons(List<KSAppActiveDiscountUserEntity> coupons, int selectedCoupon) {
        // A negative index means nothing is preselected. For example, ConsumeScreen passing -1
        // leaves no selection, while passing 2 adds position 2 to the presenter before the coupons
        // are set.
        if (selectedCoupon >= 0) selectCouponFragment.getPresenter().addSelectedPosition(selectedCoupon);
        selectCouponFragment.getPresenter().setCoupons(coupons);
        // The presenter already holds the coupons and the selection when the fragment is swapped
        // in.
        FragmentNavigator.replaceWithFragment(this.activity, R.id.fragment_root, this.selectCouponFragment);
    }

    public final void returnToConsume(int couponIndex) {
        // Hides the right title, then builds a new ConsumeScreen. Its popConsume finds the
        // existing consume fragment by tag and stores the index there.
        rightTitle.setVisibility(View.GONE);
        ConsumeScreen.create(activity).popConsume(couponIndex);
    }

    public final void goBack() {
        // Leaves without sending any index back, so the consume page keeps its previous discount
        // index.
        FragmentNavigator.finishOrPopBack(activity);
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

    public final TextView getRightTitle() {
        return rightTitle;
    }
}
