/*
 * Drives the consume page. requestData confirms the order, then requestDetails starts five
 * lookups. Each lookup's callback fills one field of the fragment's OrderSettlement and counts
 * down pending, and the last one marks the controller ready and refreshes the page. submitPayment
 * pays with the stored balance and exclusive data and routes the outcome to success, QR payment or
 * close. Both requestData and submitPayment read and write the same OrderSettlement through
 * state(), so requestData has to finish before payment has its details.
 */
package com.telvovex.sdk.payment.ui.controller;

import android.view.View;

import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.PaymentManager;
import com.telvovex.sdk.payment.ui.checkout.OrderSettlement;
import com.telvovex.sdk.payment.ui.flow.PaySuccessScreen;
import com.telvovex.sdk.payment.ui.flow.QrPaymentScreen;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSConsumeEntity;

import java.util.List;

/**
 * 消费页的数据加载与支付提交。先生成订单，再并行查询余额、专享币、可用优惠券、返利规则和配置，全部返回后刷新页面。
 */
public final class ConsumeController {
    private static final String TAG = ConsumeController.class.getName();

    /**
     * 绑定手机的状态：加载用户数据期间不是idle。
     */
    public static final class BindState {
        /**
         * idle and loading are distinct sentinel objects compared by identity. current points at
         * one of them.
         */
        public final Object idle = new Object();
        public final Object loading = new Object();
        public Object current = idle;
    }

    private ConsumeFragment fragment;
    private BindState bindState = new BindState();
    /**
     * ready is false from requestData until the fifth detail callback. Other code reads it through
     * isReady.
     */
    private boolean ready;
    /**
     * Counts the detail lookups still outstanding. Each callback decrements it exactly once, on
     * success or failure.
     */
    private int pending;

    public ConsumeController(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean isReady() {
        return ready;
    }

    public final BindState getBindState() {
        return bindState;
    }

    /**
     * The fragment owns the OrderSettlement, and every callback reads it fresh through this
     * method.
     */
    private OrderSettlement state() {
        return fragment.getState();
    }

    private NoxActivity activity() {
        return fragment.getContract().getActivity();
    }

    /**
     * 订单生成失败时页面无法支付，带着错误码关闭。
     */
    public final void requestData() {
        // Flags and the progress bar are reset before the network call, so a repeated call returns
        // the page to its loading state.
        ready = false;
        bindState.current = bindState.loading;
        fragment.getContract().getProgressBar().setVisibility(View.VISIBLE);
        // The cast assumes the registry key payment_context holds a PaymentManager.
        final PaymentManager manager = (PaymentManager) AppContext.get("payment_context");
        manager.consumeExisting(state().getConsume(), new ConfigCallback<KSConsumeEntity>() {
            @Override
            public void finish(ApiResult<KSConsumeEntity> result) {
                Logger.log(TAG, "consume order status:" + result.getCode());
                // Any nonzero code closes the page, so the detail lookups never start.
                if (result.getCode() != 0) {
                    close(result);
                    return;
                }
                requestDetails(manager);
            }
        });
    }

    private void requestDetails(PaymentManager manager) {
        PaymentContext wealth = (PaymentContext) AppContext.get("wealth_context");
        ConfigContext config = (ConfigContext) AppContext.get("config_context");
        // The user is copied before the lookups, so it is set even if every lookup fails.
        state().setUser(manager.getUser());
        // This must equal the number of lookups below, or the refresh runs too early or never. It
        // is set before the first call so that a callback arriving synchronously still counts down
        // from 5.
        pending = 5;
        wealth.queryBalance(new ConfigCallback<KSBalanceEntity>() {
            @Override
            public void finish(ApiResult<KSBalanceEntity> result) {
                // A balance without its coin value cannot be shown or counted.
                if (result.getCode() == 0 && result.getData().getBalanceCoin() != null) {
                    state().setBalance(result.getData());
                }
                // Each callback reaches onDetailLoaded whatever its code. A failed lookup leaves
                // its field untouched but still counts as done.
                onDetailLoaded();
            }
        });
        wealth.queryExclusiveBalance(new ConfigCallback<KSAppUserExclusiveEntity>() {
            @Override
            public void finish(ApiResult<KSAppUserExclusiveEntity> result) {
                if (result.getCode() == 0) {
                    state().setExclusive(result.getData());
                }
                onDetailLoaded();
            }
        });
        // The list returned for this order is stored as the settlement's discounts.
        wealth.consume(state().getConsume(), new ConfigCallback<List<KSAppActiveDiscountUserEntity>>() {
            @Override
            public void finish(ApiResult<List<KSAppActiveDiscountUserEntity>> result) {
                if (result.getCode() == 0) {
                    state().setDiscounts(result.getData());
                }
                onDetailLoaded();
            }
        });
        manager.queryRebateConfig(new ConfigCallback<KSAppActiveConsumeRebateEntity>() {
            @Override
            public void finish(ApiResult<KSAppActiveConsumeRebateEntity> result) {
                if (result.getCode() == 0) {
                    state().setRebate(result.getData());
                }
                onDetailLoaded();
            }
        });
        config.findSDKConfig(new ConfigCallback<NoxConfigEntity>() {
            @Override
            public void finish(ApiResult<NoxConfigEntity> result) {
                if (result.getCode() == 0) {
                    state().setConfig(result.getData());
                }
                onDetailLoaded();
            }
        });
    }

    /**
     * 最后一个查询返回后才可操作，刷新顺序同ConsumeFragment.refreshAll。
     */
    private void onDetailLoaded() {
        // The pre-decrement means that, starting from 5, the first four callbacks leave 4, 3, 2
        // and 1 and return. The fifth brings the count to 0 and falls through.
        if (--pending > 0) {
            return;
        }
        // Only the final callback gets here, so ready, the idle state and the hidden progress bar
        // change together.
        ready = true;
        bindState.current = bindState.idle;
        fragment.getContract().getProgressBar().setVisibility(View.GONE);
        fragment.refreshPayButtons();
        fragment.refreshBindVisibility();
        fragment.refreshBalance();
        fragment.refreshDiscount();
        fragment.refreshExclusive();
        fragment.refreshCoupon();
    }

    /**
     * 0：支付成功页；6：二维码支付页；其他结果码带回给游戏并关闭。
     */
    public final void submitPayment() {
        PaymentManager manager = (PaymentManager) AppContext.get("payment_context");
        // The order is captured once, so the callback and the success or QR page use the same
        // order object.
        final KSConsumeEntity consume = state().getConsume();
        // Balance and exclusive are whatever requestDetails stored in the settlement.
        manager.directPay(activity(), consume, state().getBalance(), state().getExclusive(), new ConfigCallback<KSConsumeEntity>() {
            @Override
            public void finish(ApiResult<KSConsumeEntity> result) {
                Logger.log(TAG, "pay status:" + result.getCode());
                // The loader is hidden before branching, so it disappears on every outcome.
                fragment.getLoader().hide();
                if (result.getCode() == 0) {
                    showSuccess(activity(), consume);
                } else if (result.getCode() == 6) {
                    QrPaymentScreen.create(activity()).showQrPayment(consume, consume.getOrderId());
                } else {
                    close(result);
                }
            }
        });
    }

    /**
     * 支付成功：结果码0先交给宿主，再显示实付金额。
     */
    static void showSuccess(NoxActivity activity, KSConsumeEntity consume) {
        // This is static so QrPaymentController can reuse it. A new code-0 result carries the
        // order to the host.
        ApiResult<KSConsumeEntity> paid = new ApiResult<>(0);
        paid.setData(consume);
        activity.setHostData(paid);
        // Paid money is used when present, otherwise the order coin. For example, a null
        // payedMoney with orderCoin 600 shows 600.
        long amount = consume.getPayedMoney() != null ? consume.getPayedMoney() : consume.getOrderCoin();
        PaySuccessScreen.create(activity).showSuccess(amount, consume);
    }

    private void close(ApiResult<KSConsumeEntity> result) {
        // Only the code and message are kept from the failed result. The order attached is the one
        // in the settlement, not the result's data.
        ApiResult<KSConsumeEntity> exit = new ApiResult<>(result.getCode(), result.getMessage());
        exit.setData(state().getConsume());
        activity().setHostData(exit);
        // Host data is set before finish, so it is in place when the activity closes.
        activity().finish();
    }
}
