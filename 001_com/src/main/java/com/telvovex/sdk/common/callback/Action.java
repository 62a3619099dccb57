/*
 * Takes any number of P arguments and returns one R.
 */
package com.telvovex.sdk.common.callback;

/**
 * 带参数与返回值的操作.
 */
public interface Action<P, R> {

    R execute(P... params);
}
