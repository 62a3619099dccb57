/*
 * Manages the voucher selection list opened from ConsumeController.showVoucherList. create
 * resolves the back icon, title and right icon from the activity's root layout and builds one
 * SelectVoucherListFragment bound to this controller. showVouchers loads the list and total into
 * that fragment's VoucherState and adds the fragment to fragment_root. Each close method hides the
 * right icon first, then leaves in one of three ways: dismissing the DialogHelper dialog, popping
 * the back stack, or popping the consume screen with a status code.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.util.ActivityHelper;
import com.telvovex.sdk.payment.ui.view.SelectVoucherListFragment;
import com.telvovex.sdk.share.ui.dialog.DialogHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

import java.util.List;

public final class VoucherController {
    private NoxActivity activity;
    private ImageView backIcon;
    private TextView titleView;
    private ImageView rightIcon;
    private SelectVoucherListFragment listFragment;

    /**
     * 创建VoucherController
     * @param activity NoxActivity
     * @return VoucherController
     */
    public static VoucherController create(NoxActivity activity) {
        VoucherController controller = new VoucherController();

        controller.activity = activity;
        RelativeLayout rootLay = controller.activity.getRootLayout();
        controller.backIcon = (ImageView) rootLay.findViewById(R.id.icon_back);
        rootLay.findViewById(R.id.progress_bar);
        controller.titleView = (TextView) rootLay.findViewById(R.id.title);
        controller.rightIcon = (ImageView) rootLay.findViewById(R.id.icon_right);

        controller.listFragment = SelectVoucherListFragment.newInstance(controller);

        return controller;
    }

    /**
     * 关闭Voucher List
     */
    public final void closeVoucher() {
        rightIcon.setVisibility(View.GONE);
        DialogHelper.getInstance(activity).dismiss();
    }

    /**
     * 退出Voucher List和Consume
     * @param code status code
     */
    public final void closeWithCode(int code) {
        rightIcon.setVisibility(View.GONE);
        // A fresh ConsumeController is enough here because popConsumeByStatus finds the
        // ConsumeFragment by tag rather than through its own fragment. If no ConsumeFragment is
        // registered, only the right icon is hidden.
        ConsumeController.create(activity).popConsumeByStatus(code);
    }

    /**
     * 显示可用的总的Voucher数目和对应的list
     * @param vouchers 可用的vouchers list
     * @param total total数目
     */
    public final void showVouchers(List<KSAppActiveVoucherUserEntity> vouchers, int total) {
        // The total is set before the list. setVouchers also writes the list to the cache when the
        // state is still on page 1 and the list is not null.
        listFragment.getVoucherState().setTotal(total);
        listFragment.getVoucherState().setVouchers(vouchers);
        ActivityHelper.addFragment(activity, R.id.fragment_root, listFragment);
    }

    /**
     * 关闭Voucher List
     */
    public final void popVoucherList() {
        // Leaves through the activity's back stack, whereas closeVoucher dismisses the
        // DialogHelper dialog.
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
     * 返回title。展示于Nav。
     * @return TextView
     */
    public final TextView getTitleView() {
        return titleView;
    }

    /**
     * 返回right icon。展示于Nav。
     * @return ImageView
     */
    public final ImageView getRightIcon() {
        return rightIcon;
    }
}
