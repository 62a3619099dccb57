/*
 * A WebChromeClient that keeps a reference to the pay fragment it was created for, overriding
 * nothing.
 */
package com.telvovex.sdk.payment.ui.view;

import android.webkit.WebChromeClient;

/**
 * 支付网页的WebChromeClient。
 */
final class PayChromeClient extends WebChromeClient {

    private WeixinPayFragment fragment;

    PayChromeClient(WeixinPayFragment fragment) {
        this.fragment = fragment;
    }
}
