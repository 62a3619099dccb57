/*
 * Loads the notice entity's act URL in a WebView whose content starts transparent, and posts a
 * timeout task on the root view. CallbackWebViewClient reports back through LoadCallback: success
 * runs NoticeShowTask and an error closes the notice. The package-visible flags and views are
 * reachable from NoticeShowTask and NoticeTimeoutTask, which are each given this fragment. The
 * close icon, the back action and a load error all end in close, which sets cancelled, marks the
 * client loaded and asks the controller to dismiss.
 */
package com.telvovex.sdk.share.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.share.ui.callback.LoadCallback;
import com.telvovex.sdk.share.ui.controller.NoticeController;
import com.telvovex.sdk.share.ui.model.NoticeData;

/**
 * An announcement page. A placeholder shows while the page loads; the page fades in once loaded,
 * and the notice closes if it fails or is not loaded in time.
 */
public class NoticeFragment extends CommonFragment implements LoadCallback, View.OnClickListener {
    static String tag = NoticeFragment.class.getName();

    private NoticeController controller;
    private NoticeData data;

    boolean shown;
    boolean cancelled;
    View placeholder;
    View layerView;
    View contentView;
    CallbackWebViewClient webViewClient;

    public static NoticeFragment newInstance(NoticeController controller) {
        NoticeFragment fragment = new NoticeFragment();
        fragment.controller = controller;
        fragment.data = new NoticeData();
        return fragment;
    }

    public final NoticeData getData() {
        return data;
    }

    final void setShowing(boolean shown) {
        this.shown = shown;
    }

    /**
     * Closes the notice; a later load or timeout does nothing more.
     */
    final void close() {
        // Set before the controller dismisses, so the flag is already true during the dismissal.
        cancelled = true;
        webViewClient.markLoaded(true);
        controller.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notice, container, false);
        placeholder = rootView.findViewById(R.id.pb_notice);
        contentView = rootView.findViewById(R.id.fl_content);
        WebView webView = (WebView) rootView.findViewById(R.id.webview);
        layerView = webView;
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);

        // Starts fully transparent; onLoadSuccess is the path that hands over to NoticeShowTask.
        contentView.setAlpha(0.0f);
        InputFocusHelper.setupWebView(webView);
        // Kept in a field because close reaches it, so it must exist before the close icon or any
        // load callback can call close.
        webViewClient = new CallbackWebViewClient();
        webViewClient.setCallback(this);
        webView.setWebViewClient(webViewClient);
        // The entity must have been set on data before the view is created, since it is
        // dereferenced here.
        webView.loadUrl(data.getEntity().getActUrl());
        // The delay is the notice_timeout integer resource, taken as milliseconds by postDelayed;
        // the task runs on the main thread.
        rootView.postDelayed(new NoticeTimeoutTask(this), getResources().getInteger(R.integer.notice_timeout));
        return rootView;
    }

    @Override
    public void onLoadSuccess() {
        // Runs NoticeShowTask at once on the calling thread instead of posting it.
        new NoticeShowTask(this).run();
    }

    @Override
    public void onLoadError() {
        close();
    }

    @Override
    public void onClick(View v) {
        close();
    }

    @Override
    public void goBack() {
        // The base back handling runs first, and the notice then closes.
        super.goBack();
        close();
    }
}
