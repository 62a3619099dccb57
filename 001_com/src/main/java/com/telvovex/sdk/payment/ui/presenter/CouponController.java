/*
 * Drives the coupon list screen of a NoxActivity and the way back from it to the user center.
 * create picks the back and right icons out of the root layout and builds a CouponListFragment
 * bound to this controller, and showCouponList adds that fragment to fragment_root. Each exit path
 * that runs to completion hides the right icon and refreshes the user center. The three paths
 * leave in different ways: popping the user center fragment, popping the back stack with the
 * fromCoupon flag set, or dismissing the dialog from DialogHelper.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.util.ActivityHelper;
import com.telvovex.sdk.noxpay.ui.view.UserCenterFragment;
import com.telvovex.sdk.payment.ui.view.CouponListFragment;
import com.telvovex.sdk.payment.ui.view.UserCenterManager;
import com.telvovex.sdk.share.ui.dialog.DialogHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;

public class CouponController {
    private static final String TAG = CouponController.class.getName();

    private NoxActivity activity;
    private ImageView backIcon;
    private ImageView rightIcon;
    private CouponListFragment couponFragment;

    /**
     * 创建CouponController
     * @param activity NoxActivity
     * @return CouponController
     */
    public static CouponController create(NoxActivity activity) {
        CouponController controller = new CouponController();

        controller.activity = activity;
        RelativeLayout rootLay = controller.activity.getRootLayout();
        controller.backIcon = (ImageView) rootLay.findViewById(R.id.icon_back);
        rootLay.findViewById(R.id.progress_bar);
        rootLay.findViewById(R.id.title);
        controller.rightIcon = (ImageView) rootLay.findViewById(R.id.icon_right);

        controller.couponFragment = CouponListFragment.newInstance(controller);
        return controller;
    }

    /**
     * 显示用户的所有Voucher
     */
    public final void showCouponList() {
        ActivityHelper.addFragment(activity, R.id.fragment_root, couponFragment);
    }

    /**
     * 弹出用户中心
     * @param userCenter UserCenterManager
     */
    public final void popUserCenter(UserCenterManager userCenter) {
        Fragment userCenterFragment = activity.getFragmentManager()
                .findFragmentByTag(UserCenterFragment.class.getName());
        // Acts only when a UserCenterFragment is registered under its class-name tag. The pop then
        // removes that fragment and every entry above it immediately.
        if (userCenterFragment != null && userCenterFragment instanceof UserCenterFragment) {
            Logger.d(TAG, "onShowUserCenter popStack!");
            try {
                activity.getFragmentManager().popBackStackImmediate(
                        UserCenterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The update of the passed userCenter and the hiding of the right icon come after
                // the pop inside the try. If the pop throws IllegalStateException, both are
                // skipped and only a log line is written.
                userCenter.update();
                rightIcon.setVisibility(View.GONE);
            } catch (IllegalStateException e) {
                Logger.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * 返回到用户中心
     */
    public final void backToUserCenter() {
        // fromCoupon is set on the shared UserCenterManager before update runs, so that update
        // call already sees the flag; the back stack is popped last.
        UserCenterManager.getInstance(activity).fromCoupon = true;
        UserCenterManager.getInstance(activity).update();
        rightIcon.setVisibility(View.GONE);
        ActivityHelper.popBackStack(activity);
    }

    /**
     * 返回NoxActivity
     * @return NoxActivity
     */
    public final NoxActivity getActivity() {
        return activity;
    }

    /**
     * 返回back icon。展示于Nav。
     * @return ImageView
     */
    public final ImageView getBackIcon() {
        return backIcon;
    }

    /**
     * 返回right icon。展示于Nav。
     * @return ImageView
     */
    public final ImageView getRightIcon() {
        return rightIcon;
    }

    /**
     * 关闭coupon界面
     */
    public final void closeCoupon() {
        // Unlike backToUserCenter, this refreshes the user center without setting fromCoupon, and
        // it closes through DialogHelper instead of the back stack.
        UserCenterManager.getInstance(activity).update();
        rightIcon.setVisibility(View.GONE);
        DialogHelper.getInstance(activity).dismiss();
    }
}
