/*
 * Contract the pay web page uses to reach its host: the activity, title view and back button, and
 * a way to close.
 */
package com.telvovex.sdk.payment.ui.host;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * 承载支付网页(WeixinPayFragment)的页面：提供标题栏、返回键，并负责关闭。
 */
public interface PayHost {

    Activity getHostContext();

    TextView getTitleView();

    View getBackButton();

    void close();
}
