/*
 * Holds a consume order entity and a separate long amount through plain setters and getters.
 * Nothing here links the two values or checks either one, and they start as null and zero.
 */
package com.telvovex.sdk.payment.ui.checkout;

import com.miralor.client.entity.KSConsumeEntity;

/**
 * 消费金额状态，包括消费订单及金额
 */
public final class ConsumeAmountState {

    private long amount;
    private KSConsumeEntity consume;

    public final void setConsume(KSConsumeEntity consume) {
        this.consume = consume;
    }
    public final void setAmount(long amount) {
        this.amount = amount;
    }
    public final KSConsumeEntity getConsume() {
        return this.consume;
    }
    public final long getAmount() {
        return this.amount;
    }

}
