/*
 * Shows the user's usable coupons in a paged grid with a footer link to the coupon history.
 * newInstance wires a CouponViewModel, a CouponListController and a loader. On the first view, the
 * cached coupon and history lists are shown at once as a single last page, and
 * controller.requestData() then fetches fresh data. loadData appends later batches with the same
 * paging as the history list. refreshAdapter and updateMoreButton decide whether the footer shows
 * the history link, and back and right-title taps are passed to the host screen.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.adapter.CouponAdapter;
import com.telvovex.sdk.payment.ui.checkout.CouponViewModel;
import com.telvovex.sdk.payment.ui.controller.CouponListController;
import com.telvovex.sdk.payment.ui.flow.CouponListScreen;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

public class CouponListFragment extends CommonFragment implements View.OnClickListener {
    CouponListController controller;
    private CouponListScreen host;
    private View rootView;
    private RecyclerView recyclerView;
    private boolean firstLoad = true;
    private LoadingDialog loader;
    CouponViewModel state;
    CouponAdapter adapter;
    GridLayoutManager layoutManager;
    public boolean loading;

    public static CouponListFragment newInstance(CouponListScreen listScreen) {
        CouponListFragment fragment = new CouponListFragment();
        fragment.host = listScreen;
        CouponViewModel state = new CouponViewModel();
        CouponListController controller = new CouponListController(fragment);

        fragment.state = state;
        fragment.controller = controller;
        fragment.loader = LoadingDialog.create(listScreen.getActivity());
        return fragment;
    }

    /**
     * Used for full redraws: it marks the footer done and only ever turns the history link on, so
     * hiding it when the history is empty is left to updateMoreButton.
     */
    private void refreshAdapter() {
        adapter.setExpandedPositions(state.getExpandedPositions());
        adapter.setCoupons(state.getSelectedDiscounts());
        adapter.setFooterDone(true);
        if (state.getCouponHistory() != null) {
            if (state.getCouponHistory().size() > 0) {
                adapter.setShowHistory(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void goBack() {
        if (!isBusy()) {
            super.goBack();
            // onCreateView showed the rule text in the right title, so it is cleared before
            // leaving.
            host.getRightTitle().setText("");
            host.goBack();
        }
    }

    @Override
    protected final void bindListeners() {
        recyclerView.addOnScrollListener(new CouponListScrollListener(this));
        host.getIconBack().setOnClickListener(this);
        host.getRightTitle().setOnClickListener(this);
        // Taps on the adapter's history link reach onClick as tv_view_history.
        adapter.setHistoryClickListener(this);
    }

    /**
     * Same paging as the history list: the row count before appending is the insert start, a batch
     * shorter than page_size ends paging, and page number 2 redraws everything.
     */
    public final void loadData() {
        Resources resources = host.getActivity().getResources();
        state.nextPage();
        state.setPageCount(state.getSelectedDiscounts().size());
        state.getSelectedDiscounts().addAll(state.getDiscounts());
        state.setTotalCount(state.getDiscounts().size());

        if (state.getDiscounts().size() < resources.getInteger(com.telvovex.sdk.R.integer.page_size)) {
            state.setLastPage(true);
        } else {
            state.setLastPage(false);
        }

        if (state.getPageNo() == 2) {
            adapter.setFooterDone(state.isLastPage());
            adapter.notifyDataSetChanged();
        } else {
            adapter.setFooterDone(state.isLastPage());
            adapter.notifyItemRangeInserted(state.getPageCount(), state.getTotalCount());
            adapter.notifyItemChanged(adapter.getCouponCount());
        }
    }

    /**
     * Redraws only the footer row, at getCouponCount(), where the history link lives.
     */
    public final void updateMoreButton() {
        if (state.getCouponHistory() != null && state.getCouponHistory().size() > 0) {
            adapter.setShowHistory(true);
        } else {
            adapter.setShowHistory(false);
        }
        adapter.notifyItemChanged(adapter.getCouponCount());
    }

    public final CouponListScreen getContract() {
        return host;
    }

    public final CouponViewModel getState() {
        return state;
    }

    public final LoadingDialog getLoader() {
        return loader;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.telvovex.sdk.R.id.icon_back:
                goBack();
                break;
            case com.telvovex.sdk.R.id.right_title:
                host.hideRightAndDismiss();
                break;
            case com.telvovex.sdk.R.id.tv_view_history: //加载已使用优惠券
                // The history opens only after the history task has finished and there is at least
                // one history coupon.
                if (controller.getHistoryTask().isDone() && state.getCouponHistory().size() > 0) {
                    host.hideRightAndShowDiscount();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(com.telvovex.sdk.R.layout.recycler_coupon, container, false);
        View v = rootView;
        Resources resources = host.getActivity().getResources();
        //头部
        host.getTitleView().setText(resources.getString(com.telvovex.sdk.R.string.discount_coupon));
        // Made visible with the rule text; its taps reach onClick as right_title.
        host.getRightTitle().setVisibility(View.VISIBLE);
        host.getRightTitle().setText(resources.getString(com.telvovex.sdk.R.string.use_rule));
        //内容
        adapter = new CouponAdapter();
        adapter.setCoupons(state.getSelectedDiscounts());
        adapter.setExpandedPositions(state.getExpandedPositions());

        int count;
        if (resources.getBoolean(com.telvovex.sdk.R.bool.is_land)) {
            count = 2;
            layoutManager = new GridLayoutManager(host.getActivity(), count);
        } else {
            count = 1;
            layoutManager = new GridLayoutManager(host.getActivity(), count);
        }
        layoutManager.setSpanSizeLookup(new CouponListSpanSizeLookup(this, count));
        FrameLayout rootLayout = (FrameLayout) v.findViewById(com.telvovex.sdk.R.id.recycler_root);
        recyclerView = new RecyclerView(host.getActivity());
        rootLayout.addView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        bindListeners();
        // lastPage is set because the cached list is shown whole, before controller.requestData()
        // asks for fresh data.
        if (firstLoad) {
            firstLoad = false;
            state.setSelectedDiscounts(CacheManager.getInstance().getList("CACHE_KEY_COUPON", KSAppActiveDiscountUserEntity.class, state.getSelectedDiscounts()));
            state.setLastPage(true);
            state.setCouponHistory(CacheManager.getInstance().getList("CACHE_KEY_COUPON_HISTORY", KSAppActiveDiscountUserEntity.class, state.getCouponHistory()));
            refreshAdapter();
            controller.requestData();
        } else {
            refreshAdapter();
        }
        return rootView;
    }
}
