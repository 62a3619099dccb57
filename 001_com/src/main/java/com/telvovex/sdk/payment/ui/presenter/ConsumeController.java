/*
 * Coordinates the consume screen inside a NoxActivity. create looks up the shared navigation views
 * in the activity's root layout and builds one ConsumeFragment bound to this controller, and
 * showConsume loads an entity into that fragment's model and adds it to the fragment_root
 * container. The three pop methods find whichever ConsumeFragment is registered under its
 * class-name tag, store an exit code, pay type or status code on it, and pop it off the back
 * stack. Other actions read the fragment's model to report a cancellation result and finish the
 * activity, to submit the selected ids through PaymentSubmitter, or to open the voucher and
 * exclusive lists through their own controllers.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.util.ActivityHelper;
import com.telvovex.sdk.common.ui.util.ScreenMetrics;
import com.telvovex.sdk.payment.ui.model.ConsumeModel.PayType;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;
import com.telvovex.sdk.share.ui.dialog.ConfirmDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeController {
    private static final String TAG = ConsumeController.class.getName();

    private NoxActivity activity;
    private ImageView backIcon;
    private ProgressBar progressBar;
    private TextView titleView;
    private ConsumeFragment consumeFragment;

    /**
     * 创建ConsumeController
     * @param activity NoxActivity
     * @return ConsumeController
     */
    public static ConsumeController create(NoxActivity activity) {
        ConsumeController controller = new ConsumeController();

        controller.activity = activity;
        RelativeLayout rootLay = controller.activity.getRootLayout();
        controller.backIcon = (ImageView) rootLay.findViewById(R.id.icon_back);
        controller.progressBar = (ProgressBar) rootLay.findViewById(R.id.progress_bar);
        controller.titleView = (TextView) rootLay.findViewById(R.id.title);

        // The fragment is created here, but it is only put on screen by showConsume, which first
        // fills its model.
        controller.consumeFragment = ConsumeFragment.newInstance(controller);

        return controller;
    }

    /**
     * 显示退出确认对话框
     */
    public final void showQuitConfirm() {
        Logger.d(TAG, "onShowQuitConfirm");
        Resources resources = activity.getResources();
        // The user's choice is handled by a QuitConfirmListener that holds this controller, and
        // the prompt text comes from is_sure_drop_this_deal.
        ConfirmDialog.getInstance(activity).show(resources.getString(R.string.is_sure_drop_this_deal), new QuitConfirmListener(this));
    }

    /**
     * 退出消费页面，并且传递exit code
     * @param exit 退出代码
     */
    public final void popConsumeByCode(int exit) {
        // Looks up by tag rather than using consumeFragment, so a controller made later with
        // create, whose own fragment was never added by showConsume, still reaches the fragment
        // that is registered. The tag is the fragment's class name, the same name passed to
        // popBackStackImmediate.
        Fragment currentFragment = activity.getFragmentManager()
                .findFragmentByTag(consumeFragment.getClass().getName());
        // If no fragment has that tag, or the fragment is not a ConsumeFragment, nothing is
        // recorded and nothing is popped.
        if (null != currentFragment && currentFragment instanceof ConsumeFragment) {
            Logger.d(TAG, "onShowConsume popStack!");
            ((ConsumeFragment) currentFragment).getModel().setExitCode(exit);
            try {
                // POP_BACK_STACK_INCLUSIVE removes the entry named after ConsumeFragment together
                // with every entry above it. popBackStackImmediate runs the pop at once instead of
                // scheduling it.
                activity.getFragmentManager().popBackStackImmediate(
                        ConsumeFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Logger.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * 退出消费页面，并且传递payType
     * @param payType 支付方式
     */
    public final void popConsumeByPayType(PayType payType) {
        Fragment currentFragment = activity.getFragmentManager()
                .findFragmentByTag(consumeFragment.getClass().getName());
        if (null != currentFragment && currentFragment instanceof ConsumeFragment) {
            Logger.d(TAG, "onShowConsume popStack!");
            ((ConsumeFragment) currentFragment).setPayType(payType);
            try {
                activity.getFragmentManager().popBackStackImmediate(
                        ConsumeFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Logger.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * 显示消费页面
     * @param entity consume的相关信息
     */
    public final void showConsume(KSConsumeEntity entity) {
        // The consume entity goes into the model before prepare runs, and the screen sizes from
        // ScreenMetrics are set before the fragment is added.
        consumeFragment.getModel().setConsume(entity);
        consumeFragment.prepare();
        consumeFragment.screenHeight = ScreenMetrics.getInstance(activity).getHeight();
        consumeFragment.screenWidth = ScreenMetrics.getInstance(activity).getWidth();
        ActivityHelper.addFragment(activity, R.id.fragment_root, consumeFragment);
    }

    /**
     * 取消支付，退出消费页面
     */
    public final void cancelPay() {
        consumeFragment.getStatReporter().report("90", "consume", "ConsumeFragment", "btn_pay_cancel");
        consumeFragment.getEventTracker().trackEvent("consume", "click", "ConsumeFragment", "btn_pay_cancel");
        // Builds a result with code 1509 whose data is the model's result data, hands it to the
        // activity and then finishes it. Cancelling therefore ends the whole activity rather than
        // only popping the fragment.
        ApiResult result = new ApiResult<>(1509);
        result.setData(consumeFragment.getModel().getResultData());
        activity.setApiResult(result);
        activity.finish();
    }

    /**
     * 退出消费页面，并且传递status code
     * @param code status code
     */
    public final void popConsumeByStatus(int code) {
        Fragment currentFragment = activity.getFragmentManager()
                .findFragmentByTag(consumeFragment.getClass().getName());
        if (null != currentFragment && currentFragment instanceof ConsumeFragment) {
            Logger.d(TAG, "onShowConsume popStack!");
            ((ConsumeFragment) currentFragment).getModel().setStatusCode(code);
            try {
                activity.getFragmentManager().popBackStackImmediate(
                        ConsumeFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Logger.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * 提交支付相关信息
     */
    public final void submitPayInfo() {
        // Collects the selected ids of each pay type into one JSON object, keyed by the string
        // form of VOUCHER, DISCOUNT and EXCLUSIVE.
        JSONObject ids = new JSONObject();
        try {
            ids.put(String.valueOf(PayType.VOUCHER),
                    consumeFragment.getModel().getSelectedIds(PayType.VOUCHER));
            ids.put(String.valueOf(PayType.DISCOUNT),
                    consumeFragment.getModel().getSelectedIds(PayType.DISCOUNT));
            ids.put(String.valueOf(PayType.EXCLUSIVE),
                    consumeFragment.getModel().getSelectedIds(PayType.EXCLUSIVE));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new PaymentSubmitter is created for each submission and is given the model's order id.
        PaymentSubmitter.create(activity).submit(consumeFragment.getModel().getOrderId(), ids);
    }

    /**
     * 显示可用的Voucher列表
     */
    public final void showVoucherList() {
        // Nothing opens when the voucher list is null or empty. Otherwise a new VoucherController
        // receives the list together with the separate total count from the model.
        if (consumeFragment.getModel().getVouchers() != null
                && consumeFragment.getModel().getVouchers().size() > 0) {
            VoucherController.create(activity).showVouchers(
                    consumeFragment.getModel().getVouchers(),
                    consumeFragment.getModel().getVoucherTotal());
        }
    }

    /**
     * 显示可用的Exclusive列表
     */
    public final void showExclusiveList() {
        // Same guard as showVoucherList, applied to the exclusives and their total.
        if (consumeFragment.getModel().getExclusives() != null
                && consumeFragment.getModel().getExclusives().size() > 0) {
            ExclusiveController.create(activity).showExclusives(
                    consumeFragment.getModel().getExclusives(),
                    consumeFragment.getModel().getExclusiveTotal());
        }
    }

    /**
     * 返回NoxActivity
     * @return NoxActivity
     */
    public final NoxActivity getActivity() {
        return activity;
    }

    /**
     * 返回back icon
     * @return ImageView
     */
    public final ImageView getBackIcon() {
        return backIcon;
    }

    /**
     * 返回TitleView
     * @return TextView
     */
    public final TextView getTitleView() {
        return titleView;
    }

    /**
     * 返回ProgressBar
     * @return ProgressBar
     */
    public final ProgressBar getProgressBar() {
        return progressBar;
    }
}
