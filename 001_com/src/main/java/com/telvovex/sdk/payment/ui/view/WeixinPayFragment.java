/*
 * Runs a payment page in a WebView inside a PayHost. newInstance wires the host, presenter,
 * countdown controller and loading dialog. onCreateView then loads the presenter's pay URL, hooks
 * the host's back button, schedules a timeout task and starts the countdown. onStop halts the
 * timeout and countdown, and onStart restarts them on every start after the first. close stops
 * that pending work before asking the host to close.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.host.PayHost;
import com.telvovex.sdk.payment.ui.presenter.PayPresenter;
import com.telvovex.sdk.payment.ui.controller.CountdownController;
import android.webkit.URLUtil;
import com.telvovex.sdk.share.ui.view.BaseWebViewFragment;
import com.telvovex.sdk.share.ui.view.LoggingWebViewClient;
import com.telvovex.sdk.utils.Logger;

public class WeixinPayFragment extends BaseWebViewFragment implements View.OnClickListener {

    /**
     * 支付弹层
     *
     */
    public static WeixinPayFragment newInstance(PayHost host) {
        // Fields are set directly rather than through an arguments Bundle. The host must be
        // non-null, because its context is read here to build the loading dialog.
        WeixinPayFragment fragment = new WeixinPayFragment();
        fragment.host = host;
        fragment.payPresenter = new PayPresenter();
        fragment.countdown = new CountdownController(fragment);
        fragment.helper = LoadingDialog.create(host.getHostContext());
        return fragment;
    }

    private static final String TAG = WeixinPayFragment.class.getName();
    private View rootView;
    private WebView webView;
    WeakHandler<WeixinPayFragment> handler = new WeakHandler<>(this);

    PayHost host;
    PayPresenter payPresenter;
    private CountdownController countdown;
    LoadingDialog helper;

    private boolean hasStarted;
    private Runnable timeoutTask;

    /**
     * The task is created lazily once and reused, so removeCallbacks in cancelTimeout and onStop
     * matches the same instance that was posted.
     */
    private Runnable getTimeoutTask() {
        if (timeoutTask == null) {
            timeoutTask = new TimeoutTask(WeixinPayFragment.this);
        }
        return timeoutTask;
    }

    public final void cancelTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    public final PayHost getPayHost() {
        return this.host;
    }

    public final PayPresenter getPayPresenter() {
        return this.payPresenter;
    }

    /**
     * Back first walks the WebView's own history. Only when no page is left does it close the
     * whole payment host.
     */
    public final void goBack() {
        CommonFragment.onNavigateBack();
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        close();
    }

    /**
     * The progress animation, timeout and countdown are stopped before host.close, so none of them
     * is left running after the host closes.
     */
    public final void close() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        cancelTimeout();
        countdown.stop();
        host.close();
    }

    public final LoadingDialog getHelper() {
        return helper;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                goBack();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        Resources resources = host.getHostContext().getResources();

        this.host.getTitleView().setText(resources.getString(R.string.weixin_pay));
        webView = (WebView) this.rootView.findViewById(R.id.webview);
        InputFocusHelper.setupWebView(this.webView);
        this.webView.setWebViewClient(new LoggingWebViewClient());
        this.webView.setWebChromeClient(new PayChromeClient(this));

        // URLUtil.isNetworkUrl accepts only http or https URLs. A null URL or any other scheme
        // loads the fallback fail page instead.
        String url = this.payPresenter.getPayUrl();
        if (URLUtil.isNetworkUrl(url)) {
            webView.loadUrl(url);
        } else {
            this.webView.loadUrl("http://act.example/fail");
        }

        host.getBackButton().setOnClickListener(WeixinPayFragment.this);
        // The close time comes from an integer resource and is handed to the presenter before the
        // countdown starts.
        payPresenter.setCloseTime(resources.getInteger(R.integer.pay_close_time));
        // The first timeout run waits 1000 ms after the view is built.
        handler.postDelayed(getTimeoutTask(), 1000L);
        countdown.start();

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        ((ViewGroup) this.rootView).removeAllViews();
        // The null check guards against onCreateView never having run, or the view already having
        // been torn down.
        if (this.webView != null) {
            this.webView.clearHistory();
            // 清除缓存
            this.webView.clearCache(true);
            this.webView.loadUrl("about:blank");
            this.webView.pauseTimers();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first onStart, onCreateView has already scheduled the task and started the
        // countdown. On later starts the task runs at once, and the countdown restarts to undo
        // onStop.
        if (this.hasStarted) {
            getTimeoutTask().run();
            countdown.start();
        }
        this.hasStarted = true;
    }

    @Override
    public void onStop() {
        countdown.stop();
        handler.removeCallbacks(timeoutTask);
        super.onStop();
    }

}
