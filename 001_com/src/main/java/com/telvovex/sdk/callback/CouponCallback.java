package com.telvovex.sdk.callback;

/**
 * The coupon grid's callback slot (CouponCheckAdapter.setCallback); the grid stores it and calls nothing on it.
 */
public interface CouponCallback {
}
