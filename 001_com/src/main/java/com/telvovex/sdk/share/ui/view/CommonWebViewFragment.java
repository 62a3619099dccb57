/*
 * Fragment that shows a web page inside a host controller, with a JavaScript bridge and custom web
 * and chrome clients attached before loading. The host supplies the activity as well as the back
 * and close icons. Back walks the web history and dismisses the host once no history is left.
 * close and closeAndNotify dismiss the host directly, and closeAndNotify also fires the optional
 * UserEventListener. Transition animators are public fields, chosen per open or close transition.
 */
package com.telvovex.sdk.share.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewFragment;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.listener.UserEventListener;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.share.ui.controller.RuleWebController;
import com.telvovex.sdk.share.ui.model.WebData;
import com.telvovex.sdk.utils.Logger;

public class CommonWebViewFragment extends BaseWebViewFragment implements View.OnClickListener, WebPageHandler {

    private static final String TAG = CommonWebViewFragment.class.getName();
    /**
     * These fields are public so that the caller can set them before the fragment is shown. A
     * field left null makes onCreateAnimator return null for that direction.
     */
    public ObjectAnimator enterAnimator;
    public ObjectAnimator exitAnimator;
    public ObjectAnimator popEnterAnimator;
    public ObjectAnimator popExitAnimator;
    RuleWebController host;
    private WebData data;

    private WebView webView;
    private UserEventListener listener;
    private View rootView;


    /**
     * The host must be set here because onCreateView uses it for resources and icons. Data starts
     * empty, so a URL has to be set through getData before the view is created, or the fallback
     * page loads.
     */
    public static CommonWebViewFragment newInstance(RuleWebController host) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        fragment.host = host;
        fragment.data = new WebData();
        return fragment;
    }

    public final WebData getData() {
        return this.data;
    }

    public final void setListener(UserEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onJsMessage(String first, String second) {

    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.icon_back:
                handleWebViewBack();
                break;
            case R.id.icon_close:
                this.host.dismiss();
                break;

        }
    }

    public void onDestroy() {
        super.onDestroy();
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = (WebView)rootView.findViewById(R.id.webview);
        InputFocusHelper.setupWebView(webView);
        Resources resources = this.host.getActivity().getResources();

        // The bridge object is registered under a name taken from string resources, so page
        // scripts reach it by that name.
        webView.addJavascriptInterface(new WebAppInterface(this.host.getActivity(), this), resources.getString(R.string.nox_sdk));
        webView.setWebViewClient(new LoggingWebViewClient());
        webView.setWebChromeClient(new SdkWebChromeClient(this));
        InputFocusHelper.prepare(data.getExtra());

        // An empty URL loads a fixed fallback page instead of leaving the view blank.
        if (SdkHelper.isNotEmpty(data.getUrl())) {
            webView.loadUrl(data.getUrl());
        } else {
            webView.loadUrl("http://act.example/fail");
        }

        // The icons belong to the host, so this fragment takes over their click handling every
        // time its view is created.
        host.getIconBack().setOnClickListener(this);
        host.getIconClose().setOnClickListener(this);
        return rootView;
    }

    /**
     * Notifies the common fragment layer first, then steps back one history entry if it can. If
     * more history remains after that step, the close icon is made visible. With no history at
     * all, the host is dismissed.
     */
    @Override
    public final void handleWebViewBack() {
        Logger.debug(TAG, "handleWebViewBack");
        CommonFragment.onNavigateBack();
        boolean hasBack = webView.canGoBack();
        if (hasBack) {
            webView.goBack();
            hasBack = webView.canGoBack();
            if (hasBack && host.getIconClose().getVisibility() != View.VISIBLE) {
                host.getIconClose().setVisibility(View.VISIBLE);
            }
        } else {
            host.dismiss();
        }
    }

    @Override
    public final void close() {
        this.host.dismiss();
    }

    /**
     * Maps the transit code to an animator: OPEN picks enterAnimator or exitAnimator, and CLOSE
     * picks popEnterAnimator or popExitAnimator. Any other transit returns null. For example, a
     * CLOSE transit with enter false returns popExitAnimator.
     */
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Logger.debug(TAG, "transit=" + transit + ",enter=" + enter + ",nextAnim=" + nextAnim);
        Animator result = null;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            result = enter ? this.enterAnimator : this.exitAnimator;
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            result = enter ? this.popEnterAnimator : this.popExitAnimator;
        }
        return result;
    }

    /**
     * The host is dismissed first, and the listener, when one is set, is notified afterwards.
     */
    @Override
    public final void closeAndNotify() {
        this.host.dismiss();
        if (this.listener != null) {
            this.listener.onEvent();
        }
    }

    @Override
    public final void onPageShown() {

    }

    @Override
    public final void onPageHidden() {

    }
}
