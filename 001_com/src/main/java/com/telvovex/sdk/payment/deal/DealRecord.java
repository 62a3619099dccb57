/*
 * Concrete KSDealLogEntity subclass that DealQueryService saves and reads; it adds only a
 * serialVersionUID.
 */
package com.telvovex.sdk.payment.deal;

import com.miralor.client.entity.KSDealLogEntity;

/**
 * 本地保存的一条交易记录
 */
public class DealRecord extends KSDealLogEntity {
    private static final long serialVersionUID = 1L;
}
