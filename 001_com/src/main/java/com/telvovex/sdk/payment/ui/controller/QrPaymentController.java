/*
 * Runs one QR payment wait at a time. start sets running and calls rechargeWithQrCode, and the
 * single callback either shows success or closes the activity with the result. running is the
 * shared guard: stop clears it and resets the payment session, and a reply that arrives afterwards
 * is ignored.
 */
package com.telvovex.sdk.payment.ui.controller;

import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.payment.PaymentManager;
import com.telvovex.sdk.payment.ui.view.QrPaymentFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

/**
 * 二维码支付：轮询支付结果，支付成功后提交消费并显示成功页；离开页面时停止轮询。
 */
public final class QrPaymentController {
    private static final String TAG = QrPaymentController.class.getName();

    private QrPaymentFragment fragment;
    private boolean running;

    public QrPaymentController(QrPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 视图重建时也会调用，已在轮询时不再重复发起。
     */
    public final void start() {
        if (running) {
            return;
        }
        running = true;
        // The order is captured so that the success page and the exit result report the same
        // order.
        final KSConsumeEntity consume = fragment.getPresenter().getConsume();
        PaymentManager manager = (PaymentManager) AppContext.get("payment_context");
        manager.rechargeWithQrCode(consume, new ConfigCallback<KSConsumeEntity>() {
            @Override
            public void finish(ApiResult<KSConsumeEntity> result) {
                Logger.log(TAG, "qr pay status:" + result.getCode());
                // A reply after stop finds running false and is dropped, so a page the user left
                // neither shows success nor finishes the activity.
                if (!running) {
                    return;
                }
                // running is cleared before acting, so a later start can begin a new wait.
                running = false;
                fragment.cancelRefresh();
                NoxActivity activity = fragment.getContract().getActivity();
                if (result.getCode() == 0) {
                    // Reuses the consume page's success path: the host gets code 0 with the order,
                    // then the amount screen is shown.
                    ConsumeController.showSuccess(activity, consume);
                } else {
                    // Any other code returns the reply's code and message with this page's order,
                    // then closes the activity.
                    ApiResult<KSConsumeEntity> exit = new ApiResult<>(result.getCode(), result.getMessage());
                    exit.setData(consume);
                    activity.setHostData(exit);
                    activity.finish();
                }
            }
        });
    }

    public final void stop() {
        // The session is reset only while a wait is running, so repeated stop calls reset it at
        // most once per start.
        if (running) {
            running = false;
            ((PaymentManager) AppContext.get("payment_context")).resetSession();
        }
    }
}
