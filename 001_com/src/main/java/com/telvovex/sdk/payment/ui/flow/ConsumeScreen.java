/*
 * Runs the consume page. create takes the toolbar views from the given activity and builds one
 * ConsumeFragment that all later calls on this screen use. showConsume loads a consume entity into
 * that fragment's state and swaps the fragment into fragment_root. openCouponList, fetchUserInfo
 * and showQuitConfirm branch to other flows, and their results come back through popConsume and
 * UserInfoCallback. submitResult returns whatever consume the fragment state holds, so it expects
 * showConsume to have run first.
 */
package com.telvovex.sdk.payment.ui.flow;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.navigation.HorizontalSlideAnimators;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;
import com.telvovex.sdk.share.ui.controller.BindTelController;
import com.telvovex.sdk.share.ui.controller.ConfirmChoiceController;
import com.telvovex.sdk.share.ui.view.ConfirmChoiceDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

public class ConsumeScreen {

    private static final String TAG = ConsumeScreen.class.getName();

    private NoxActivity activity;
    private ProgressBar progressBar;
    private TextView titleView;
    private LinearLayout contentLayout;
    private ImageView iconBack;

    /**
     * Package-private so UserInfoCallback, in the same package, can write the fetched user into
     * this fragment's state and refresh its view.
     */
    ConsumeFragment consumeFragment;

    /**
     * Every view is looked up inside the layout returned by getToolbar, so that toolbar must
     * already exist. The fragment is created with a reference back to this screen, and each call
     * to create builds a new fragment.
     */
    public static ConsumeScreen create(NoxActivity activity) {
        ConsumeScreen screen = new ConsumeScreen();
        screen.activity = activity;
        screen.contentLayout = screen.activity.getToolbar();
        screen.iconBack = (ImageView) screen.contentLayout.findViewById(R.id.icon_back);
        screen.progressBar = (ProgressBar) screen.contentLayout.findViewById(R.id.progress_bar);
        screen.titleView = (TextView) screen.contentLayout.findViewById(R.id.title);

        screen.consumeFragment = ConsumeFragment.newInstance(screen);

        return screen;
    }

    public final void showQuitConfirm() {

        Logger.log(TAG, "onShowQuitConfirm");

        // The dialog is built around the controller and then given back to it, so each holds the
        // other before showChoice runs. The listener gets this screen to act on the user's answer.
        Resources resources = activity.getResources();
        ConfirmChoiceController choiceController = new ConfirmChoiceController();
        choiceController.setActivity(activity);
        ConfirmChoiceDialog confirmChoiceDialog = ConfirmChoiceDialog.newInstance(choiceController);
        choiceController.setDialog(confirmChoiceDialog);
        choiceController.showChoice(resources.getString(R.string.is_sure_drop_this_deal), new QuitConfirmListener(this));
    }

    public final void popConsume(int couponIndex) {

        // Looks the fragment up by tag rather than using this screen's own field.
        // SelectCouponScreen calls this on a freshly created ConsumeScreen, whose consumeFragment
        // was never shown, so the instance already in the fragment manager must be found instead.
        // If no such fragment exists, the method returns without doing anything.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(consumeFragment.getClass().getName());
        if (fragment == null || !(fragment instanceof ConsumeFragment)) {
            return;
        }

        Logger.log(TAG, "onShowConsume popStack!");
        ((ConsumeFragment) fragment).getState().setDiscountIndex(couponIndex);
        // The index is stored before the pop, so the consume fragment holds it when it comes back.
        // INCLUSIVE pops every back-stack entry up to and including the one named with
        // ConsumeFragment's class name. If popBackStackImmediate throws IllegalStateException, for
        // example after the activity has saved its state, the exception is only logged and the
        // index stays stored.
        try {
            activity.getFragmentManager().popBackStackImmediate(ConsumeFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
            Logger.log(TAG, e.getMessage());
        }
    }

    public final void showConsume(KSConsumeEntity consumeEntity) {

        // The consume is stored and refreshed before the transaction. The animators are set
        // beforehand so the replace slides this page in from the left and the outgoing page out to
        // the left.
        consumeFragment.getState().setConsume(consumeEntity);
        consumeFragment.refreshConsume();
        consumeFragment.exitAnimator = HorizontalSlideAnimators.getInstance(activity).getExitToLeft();
        consumeFragment.enterAnimator = HorizontalSlideAnimators.getInstance(activity).getEnterFromLeft();
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, consumeFragment);
    }

    /**
     * Wraps the consume currently in the fragment state in an ApiResult with the code shown and
     * hands it to the activity with setHostData. The activity is finished only after that.
     */
    public final void submitResult() {
        ApiResult result = new ApiResult<>(1509);
        result.setData(consumeFragment.getState().getConsume());
        this.activity.setHostData(result);
        this.activity.finish();
    }

    public final void fetchUserInfo() {
        // The result arrives in UserInfoCallback. That callback stores the user in this screen's
        // fragment state and updates the bind view.
        BindTelController.create(activity).show(new UserInfoCallback(this));
    }

    public final void openCouponList() {
        // A null or empty discount list opens the no-coupon page with its history marked as
        // loaded. Otherwise the picker opens with the list and the stored index. For example,
        // three discounts with index 1 preselect position 1, while an index of -1 preselects
        // nothing, because showCoupons skips negative values.
        if (consumeFragment.getState().getDiscounts() == null || consumeFragment.getState().getDiscounts().size() <= 0) {
            CouponNoneScreen.create(activity).showNoneAndRefresh();
        } else {
            SelectCouponScreen.create(activity).showCoupons(
                    consumeFragment.getState().getDiscounts(), consumeFragment.getState().getDiscountIndex());
        }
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
