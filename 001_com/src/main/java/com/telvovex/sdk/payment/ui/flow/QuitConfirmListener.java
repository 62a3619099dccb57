/*
 * Adapts a ChoiceListener confirm to ConsumeScreen: only onConfirm is overridden, and it delegates
 * straight to submitResult.
 */
package com.telvovex.sdk.payment.ui.flow;

import com.telvovex.sdk.common.ui.listener.ChoiceListener;

/**
 * 放弃本次交易的确认：确认后以1509关闭消费页。
 */
final class QuitConfirmListener implements ChoiceListener {

    private ConsumeScreen consumeScreen;

    QuitConfirmListener(ConsumeScreen consumeScreen) {
        this.consumeScreen = consumeScreen;
    }

    @Override
    public final void onConfirm() {
        // All closing work, including the result code, happens inside submitResult.
        consumeScreen.submitResult();
    }
}
