/*
 * Shows a paged list of deal log entries under the nox_coin_log title in a RecyclerView built in
 * code, with an empty view when there are none. A DealLogState, created in newInstance, holds both
 * the pending list the DealLogAdapter shows and the freshly fetched page. appendPage moves a
 * fetched page into the pending list and updates the last-page flag and adapter. The first
 * onCreateView shows cached deals before calling controller.load, while a NoxCoinLogScrollListener
 * watches the list.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.adapter.DealLogAdapter;
import com.telvovex.sdk.payment.ui.checkout.DealLogState;
import com.telvovex.sdk.payment.ui.controller.NoxCoinLogController;
import com.telvovex.sdk.payment.ui.flow.NoxCoinLogScreen;
import com.miralor.client.entity.KSDealLogEntity;

import java.util.List;

public class NoxCoinLogFragment extends CommonFragment implements View.OnClickListener {
    private NoxCoinLogScreen     contract;
    /**
     * These package-private fields and the public loading flag are open to other classes in this
     * package.
     */
    DealLogState presenter;
    NoxCoinLogController controller;
    private LoadingDialog        helper;
    public boolean loading;

    private View                 rootView;
    private View                 emptyView;
    private RecyclerView         recyclerView;
    DealLogAdapter adapter;
    LinearLayoutManager          layoutManager;
    /**
     * Only the first onCreateView reads the cache and calls controller.load; afterwards the view
     * is rebuilt from presenter alone.
     */
    private boolean firstLoad = true;

    public static NoxCoinLogFragment newInstance(NoxCoinLogScreen contract) {
        NoxCoinLogFragment frag = new NoxCoinLogFragment();
        frag.contract = contract;
        DealLogState presenter = new DealLogState();
        NoxCoinLogController controller = new NoxCoinLogController(frag);

        frag.presenter = presenter;
        frag.controller = controller;
        frag.helper = LoadingDialog.create(contract.getActivity());

        return frag;
    }

    private void refreshList() {
        // An empty pending list shows the empty view without setting the footer flag or notifying
        // the adapter.
        if (presenter.getPendingDeals().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setLogs(presenter.getPendingDeals());
            adapter.setFooterDone(presenter.isLastPage());
            adapter.notifyDataSetChanged();
        } else {
            adapter.setLogs(presenter.getPendingDeals());
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void goBack() {
        if (!isBusy()) {
            super.goBack();
            contract.goBack();
        }
    }

    @Override
    protected final void bindListeners() {
        contract.getIconBack().setOnClickListener(this);
        // Registered on recyclerView, so it must follow its creation in onCreateView; this screen
        // has no right-title handler.
        recyclerView.addOnScrollListener(new NoxCoinLogScrollListener(this));
    }

    public final NoxCoinLogScreen getContract() {
        return contract;
    }

    public final DealLogState getPresenter() {
        return presenter;
    }

    public final LoadingDialog getHelper() {
        return helper;
    }

    public final void appendPage() {
        Resources resources = contract.getActivity().getResources();

        presenter.nextPage();
        // Taken before addAll, so it is the index of the first new row; 5 pending deals plus a
        // page of 10 give pageCount 5 and totalCount 10.
        presenter.setPageCount(presenter.getPendingDeals().size());
        presenter.getPendingDeals().addAll(presenter.getDeals());
        presenter.setTotalCount(presenter.getDeals().size());

        // A page shorter than the page size is the last one
        if (presenter.getDeals().size() < resources.getInteger(R.integer.page_size)) {
            presenter.setLastPage(true);
        } else {
            // With page_size entries or more another page may exist, so the flag is cleared.
            presenter.setLastPage(false);
        }

        // At page number 2 the full list is redrawn, and the empty view depends only on whether
        // the fetched page had entries.
        if (presenter.getPageNo() == 2) {
            if (presenter.getDeals().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.setFooterDone(presenter.isLastPage());
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.setFooterDone(presenter.isLastPage());
            // Continuing the example, rows 5 to 14 are announced as inserted, then the row at
            // getLogCount() is redrawn.
            adapter.notifyItemRangeInserted(presenter.getPageCount(), presenter.getTotalCount());
            adapter.notifyItemChanged(adapter.getLogCount());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                goBack();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_recycler, container, false);
        View root = rootView;
        Resources resources = contract.getActivity().getResources();

        contract.getTitleView().setText(resources.getString(R.string.nox_coin_log));
        adapter = new DealLogAdapter();
        // The adapter is bound to the pending list before the cache read; refreshList rebinds it
        // afterwards.
        adapter.setLogs(presenter.getPendingDeals());
        layoutManager = new LinearLayoutManager(contract.getActivity());

        FrameLayout recyclerRoot = (FrameLayout) root.findViewById(R.id.recycler_root);
        recyclerView = new RecyclerView(contract.getActivity());

        recyclerRoot.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        emptyView = root.findViewById(R.id.records_none);
        bindListeners();

        if (firstLoad) {
            firstLoad = false;

            // Show the cached deals first, then request fresh data
            List<KSDealLogEntity> deals =
                    CacheManager.getInstance().getList(
                            "CACHE_KEY_NOX_COIN_LOG",
                            KSDealLogEntity.class,
                            presenter.getPendingDeals()
                    );

            presenter.setPendingDeals(deals);
            // Cached deals are treated as the last page, so refreshList passes true to
            // setFooterDone until appendPage sets the flag from a fetched page.
            presenter.setLastPage(true);
            refreshList();
            controller.load();
        } else {
            // Recreated views skip both the cache and the load.
            refreshList();
        }

        return rootView;
    }
}
