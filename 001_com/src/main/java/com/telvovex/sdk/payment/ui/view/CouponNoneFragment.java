/*
 * Builds a coupon screen around a web page, with title-bar text and clicks routed through the
 * screen contract and a footer link to coupon history. newInstance pairs a new history state with
 * a controller that is handed this fragment. onCreateView sets up the web view and starts the page
 * load; on its first run while history is not yet loaded, it fills the history from the cache
 * before asking the controller for fresh data. On leaving, the web client is marked loaded before
 * the contract moves on.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.checkout.CouponHistoryState;
import com.telvovex.sdk.payment.ui.controller.CouponController;
import com.telvovex.sdk.payment.ui.flow.CouponNoneScreen;
import com.telvovex.sdk.share.ui.callback.LoadCallback;
import com.telvovex.sdk.share.ui.view.CallbackWebViewClient;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.util.List;

/**
 * Coupon screen with a web page in the body and a footer link to coupon history. Page-load results
 * come back through LoadCallback from its own web client.
 */
public class CouponNoneFragment extends CommonFragment implements View.OnClickListener,
        LoadCallback {
    private CouponNoneScreen          contract;
    private CouponHistoryState   presenter;
    private CouponController     controller;
    private LoadingDialog        helper;

    private View                 rootView;
    private LinearLayout         footerLayout;
    private TextView             historyView;
    private WebView              webView;

    /**
     * Set to false by the first onCreateView that reaches the cache branch; later views skip the
     * cache read and controller.load and only recompute the link's visibility from what presenter
     * already holds.
     */
    private boolean needLoad = true;
    private CallbackWebViewClient webClient;

    /**
     * contract must already have an activity, since the loading dialog is built from it; state,
     * controller and dialog are set straight into fields, not passed through arguments.
     */
    public static CouponNoneFragment newInstance(CouponNoneScreen contract) {
        CouponNoneFragment frag = new CouponNoneFragment();
        frag.contract = contract;
        CouponHistoryState presenter = new CouponHistoryState();
        CouponController controller = new CouponController(frag);

        frag.presenter = presenter;
        frag.controller = controller;
        frag.helper = LoadingDialog.create(contract.getActivity());

        return frag;
    }

    @Override
    public final void goBack() {
        // While isBusy is true the back press is ignored; otherwise the right title text that
        // onCreateView filled in is cleared before the contract navigates back.
        if (!isBusy()) {
            super.goBack();
            webClient.markLoaded(true);
            contract.getRightTitle().setText("");
            contract.goBack();
        }
    }

    @Override
    protected final void bindListeners() {
        contract.getIconBack().setOnClickListener(this);
        contract.getRightTitle().setOnClickListener(this);
        historyView.setOnClickListener(this);
    }

    public final CouponNoneScreen getContract() {
        return contract;
    }

    public final CouponHistoryState getPresenter() {
        return presenter;
    }

    public final LoadingDialog getHelper() {
        return helper;
    }

    @Override
    public final void onLoadSuccess() {

    }

    @Override
    public final void onLoadError() {
        // A failed page load hides the web view; a successful one leaves it as it is.
        webView.setVisibility(View.GONE);
    }

    public final void updateHistoryVisibility() {
        // A null or empty history hides the link, e.g. 0 entries gives GONE and 3 gives VISIBLE.
        if (presenter.getCouponHistory() != null && presenter.getCouponHistory().size() > 0) {
            historyView.setVisibility(View.VISIBLE);
        } else {
            historyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                goBack();
                break;
            case R.id.tv_view_history:
                // The click moves on only after the controller's request is done and the history
                // holds at least one entry; in any other case it does nothing.
                if (controller.getRequest().isDone()) {
                    if (presenter.getCouponHistory().size() > 0) {
                        contract.hideRightAndShowDiscount();
                    }
                }
                break;
            case R.id.right_title:
                // The web client is marked loaded before the contract hides the right title and
                // dismisses.
                webClient.markLoaded(true);
                contract.hideRightAndDismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_coupon_none, container, false);
        View root = rootView;
        Resources resources = contract.getActivity().getResources();

        contract.getTitleView().setText(resources.getString(R.string.discount_coupon));
        contract.getRightTitle().setVisibility(View.VISIBLE);
        contract.getRightTitle().setText(resources.getString(R.string.use_rule));

        webView = ((WebView) root.findViewById(R.id.webview));
        InputFocusHelper.setupWebView(webView);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // A new client is made with each view and given this fragment as its callback, so
        // onLoadError reaches the current webView.
        webClient = new CallbackWebViewClient();
        webClient.setCallback(this);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new WebChromeClient());

        footerLayout = (LinearLayout) root.findViewById(R.id.ll_footer);
        historyView = (TextView) root.findViewById(R.id.tv_view_history);

        bindListeners();
        // The page load starts before the history branch, so it runs whether or not history is
        // already loaded.
        webView.loadUrl("http://act.example/couponget");

        if (presenter.isHistoryLoaded()) {
            // INVISIBLE hides the footer but keeps its space in the layout, unlike GONE.
            footerLayout.setVisibility(View.INVISIBLE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);

            if (needLoad) {
                needLoad = false;
                // Show the cached history first, then request fresh data
                List<KSAppActiveDiscountUserEntity> list = CacheManager.getInstance().getList("CACHE_KEY_COUPON_HISTORY", KSAppActiveDiscountUserEntity.class, presenter.getCouponHistory());
                // The cache read is given the current history list as its third argument, and its
                // result replaces presenter's list before visibility is computed, so cached
                // entries can show the link before controller.load brings fresh data.
                presenter.setCouponHistory(list);
                updateHistoryVisibility();
                controller.load();
            } else {
                updateHistoryVisibility();
            }
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroyView() {
        // The WebView goes with the view; a new view makes a new one.
        webView.stopLoading();
        webView.destroy();
        // Clearing the field lets onDestroy see that the WebView is already destroyed and skip a
        // second destroy call.
        webView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // webView is null if no view was ever created or its view was destroyed.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }
}
