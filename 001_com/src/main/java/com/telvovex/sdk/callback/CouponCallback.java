package com.telvovex.sdk.callback;

/**
 * The coupon grid's callback slot (CouponAdapter2.setCallback); the grid stores it and calls nothing on it.
 */
public interface CouponCallback {
}
