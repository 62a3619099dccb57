/*
 * Shows the coupon history in a paged grid. newInstance gives it a new CouponListState, a
 * CouponHistoryController and a loader. Each loadData call appends the current batch in
 * state.getDiscounts() to the accumulated selected list and tells the adapter which rows changed.
 * The RecyclerView and adapter are rebuilt on every onCreateView, but only the first view calls
 * loadData; later views redraw the accumulated list.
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

import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.adapter.CouponAdapter;
import com.telvovex.sdk.payment.ui.checkout.CouponListState;
import com.telvovex.sdk.payment.ui.controller.CouponHistoryController;
import com.telvovex.sdk.payment.ui.flow.CouponHistoryScreen;

public class CouponHistoryListFragment extends CommonFragment implements View.OnClickListener {
    CouponHistoryController controller;
    CouponAdapter adapter;
    GridLayoutManager layoutManager;
    CouponListState state;
    public boolean loading;
    private CouponHistoryScreen host;
    private View rootView;
    private RecyclerView recyclerView;
    private boolean firstLoad = true;
    private LoadingDialog loader;

    public static CouponHistoryListFragment newInstance(CouponHistoryScreen historyScreen) {
        CouponHistoryListFragment fragment = new CouponHistoryListFragment();
        fragment.host = historyScreen;
        CouponListState state = new CouponListState();
        CouponHistoryController controller = new CouponHistoryController(fragment);

        fragment.state = state;
        fragment.controller = controller;
        fragment.loader = LoadingDialog.create(historyScreen.getActivity());
        return fragment;
    }

    @Override
    public final void goBack() {
        if (!isBusy()) {
            super.goBack();
            host.goBack();
        }
    }

    @Override
    protected final void bindListeners() {
        recyclerView.addOnScrollListener(new CouponHistoryScrollListener(this));
        host.getIconBack().setOnClickListener(this);
    }

    /**
     * Advances the page, keeps the old row count as the insert start, appends the batch and
     * records its size. A batch shorter than the page_size resource marks the last page. Example
     * with a page size of 10: 10 rows shown and a batch of 4 gives an insert of 4 rows from
     * position 10, the last page set, and a footer redraw.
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

        // Page number 2 after nextPage is redrawn in full; any other page inserts only the new
        // rows.
        if (state.getPageNo() == 2) {
            adapter.setFooterDone(state.isLastPage());
            adapter.notifyDataSetChanged();
        } else {
            adapter.setFooterDone(state.isLastPage());
            adapter.notifyItemRangeInserted(state.getPageCount(), state.getTotalCount());
            // The footer row sits right after the data, at getCouponCount().
            adapter.notifyItemChanged(adapter.getCouponCount());
        }
    }

    public final CouponHistoryScreen getContract() {
        return host;
    }

    public final CouponListState getState() {
        return state;
    }

    public final LoadingDialog getLoader() {
        return loader;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.telvovex.sdk.R.id.icon_back://返回到优惠券列表页面
                goBack();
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
        host.getTitleView().setText(resources.getString(com.telvovex.sdk.R.string.history_discount_coupon));
        //内容
        adapter = new CouponAdapter(CouponAdapter.CouponMode.DISABLED);
        adapter.setCoupons(state.getSelectedDiscounts());
        adapter.setExpandedPositions(state.getExpandedPositions());
        adapter.setShowHistory(false);

        int count;
        // Two columns in landscape and one otherwise; the same count is handed to the span lookup.
        if (resources.getBoolean(com.telvovex.sdk.R.bool.is_land)) {
            count = 2;
            layoutManager = new GridLayoutManager(host.getActivity(), count);
        } else {
            count = 1;
            layoutManager = new GridLayoutManager(host.getActivity(), count);
        }
        layoutManager.setSpanSizeLookup(new CouponHistorySpanSizeLookup(this, count));
        FrameLayout rootLayout = (FrameLayout) v.findViewById(com.telvovex.sdk.R.id.recycler_root);
        // The RecyclerView is created in code and added to the recycler_root frame each time the
        // view is built.
        recyclerView = new RecyclerView(host.getActivity());
        rootLayout.addView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        bindListeners();
        // Only the first view consumes the batch; a rebuilt view reuses the accumulated list and
        // marks the footer done.
        if (firstLoad) {
            firstLoad = false;
            loadData();
        } else {
            adapter.setExpandedPositions(state.getExpandedPositions());
            adapter.setCoupons(state.getSelectedDiscounts());
            adapter.setFooterDone(true);
            adapter.notifyDataSetChanged();
        }
        return rootView;
    }
}
