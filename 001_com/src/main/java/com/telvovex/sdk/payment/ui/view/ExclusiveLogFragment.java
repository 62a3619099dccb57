/*
 * Shows a paged list of exclusive log entries in a RecyclerView built in code, swapping in an
 * empty view when there is nothing to show. newInstance pairs a new ExclusiveLogState with a
 * controller that is handed this fragment. The first onCreateView shows cached entries flagged as
 * the last page and then calls controller.load. appendPage merges the state's current page of logs
 * into its pending list, which the adapter displays, and recomputes the last-page flag and footer.
 * An ExclusiveLogScrollListener added in bindListeners watches scrolling.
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
import com.telvovex.sdk.payment.ui.adapter.ExclusiveLogAdapter;
import com.telvovex.sdk.payment.ui.checkout.ExclusiveLogState;
import com.telvovex.sdk.payment.ui.controller.ExclusiveLogController;
import com.telvovex.sdk.payment.ui.flow.ExclusiveLogScreen;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

import java.util.List;

public class ExclusiveLogFragment extends CommonFragment implements View.OnClickListener {
    private ExclusiveLogScreen     contract;
    /**
     * presenter, controller, adapter and layoutManager are package-private, and loading is public,
     * so other classes can read them directly.
     */
    ExclusiveLogState         presenter;
    ExclusiveLogController controller;
    private LoadingDialog          helper;
    public boolean loading;

    private View                   rootView;
    private RecyclerView           recyclerView;
    private View                   emptyView;
    ExclusiveLogAdapter adapter;
    LinearLayoutManager  layoutManager;
    /**
     * Cleared by the first onCreateView; later views only redraw from presenter's pending list.
     */
    private boolean firstLoad = true;

    public static ExclusiveLogFragment newInstance(ExclusiveLogScreen contract) {
        ExclusiveLogFragment frag = new ExclusiveLogFragment();
        frag.contract = contract;
        ExclusiveLogState presenter = new ExclusiveLogState();
        ExclusiveLogController controller = new ExclusiveLogController(frag);

        frag.presenter = presenter;
        frag.controller = controller;
        frag.helper = LoadingDialog.create(contract.getActivity());

        return frag;
    }

    private void refreshList() {
        // Both branches give the adapter the pending list, but only the non-empty one sets the
        // footer flag and notifies the adapter.
        if (presenter.getPendingLogs().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setLogs(presenter.getPendingLogs());
            adapter.setFooterDone(presenter.isLastPage());
            adapter.notifyDataSetChanged();
        } else {
            adapter.setLogs(presenter.getPendingLogs());
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void goBack() {
        if (!isBusy()) {
            super.goBack();
            contract.getRightTitle().setText("");
            contract.goBack();
        }
    }

    @Override
    protected final void bindListeners() {
        // The scroll listener is added to recyclerView, so bindListeners has to run after
        // onCreateView creates it.
        recyclerView.addOnScrollListener(new ExclusiveLogScrollListener(this));
        contract.getIconBack().setOnClickListener(this);
        contract.getRightTitle().setOnClickListener(this);
    }

    public final ExclusiveLogScreen getContract() {
        return contract;
    }

    public final ExclusiveLogState getPresenter() {
        return presenter;
    }

    public final LoadingDialog getHelper() {
        return helper;
    }

    public final void appendPage() {
        Resources resources = contract.getActivity().getResources();

        presenter.nextPage();
        // pageCount is read before the append, so it is the position where new rows start; e.g. 20
        // pending entries and a page of 10 give pageCount 20, then 30 pending entries and
        // totalCount 10.
        presenter.setPageCount(presenter.getPendingLogs().size());
        presenter.getPendingLogs().addAll(presenter.getLogs());
        presenter.setTotalCount(presenter.getLogs().size());

        // A page shorter than the page size is the last one
        if (presenter.getLogs().size() < resources.getInteger(R.integer.page_size)) {
            // On a short page the flag becomes true, and setFooterDone passes it to the adapter
            // unchanged.
            presenter.setLastPage(true);
        } else {
            // A page holding page_size entries or more clears the flag; an empty page, being
            // shorter, sets it.
            presenter.setLastPage(false);
        }

        // A page number of 2 after nextPage gets a full redraw; emptiness there is judged by the
        // fetched page alone, not the pending list.
        if (presenter.getPageNo() == 2) {
            if (presenter.getLogs().size() > 0) {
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
            // Continuing the example, rows 20 to 29 are reported as inserted, then the row at
            // position getLogCount() is redrawn.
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
            case R.id.right_title:
                // The right title hands control to the contract to hide it and close.
                contract.hideRightAndClose();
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

        contract.getTitleView().setText(resources.getString(R.string.exclusive_log));
        contract.getRightTitle().setVisibility(View.VISIBLE);
        contract.getRightTitle().setText(resources.getString(R.string.use_rule));

        adapter = new ExclusiveLogAdapter();
        // The adapter gets the pending list at once, and refreshList passes it again once the
        // cache has been read.
        adapter.setLogs(presenter.getPendingLogs());
        layoutManager = new LinearLayoutManager(contract.getActivity());

        FrameLayout recyclerRoot = (FrameLayout) root.findViewById(R.id.recycler_root);
        // The RecyclerView is made in code and added to the recycler_root frame from the
        // fragment_recycler layout.
        recyclerView = new RecyclerView(contract.getActivity());

        recyclerRoot.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        emptyView = root.findViewById(R.id.records_none);
        bindListeners();

        if (firstLoad) {
            firstLoad = false;

            // Show the cached logs first, then request fresh data
            List<KSAppUserExclusiveLogEntity> logs =
                    CacheManager.getInstance().getList(
                            "CACHE_KEY_EXCLUSIVE_LOG",
                            KSAppUserExclusiveLogEntity.class,
                            presenter.getPendingLogs()
                    );

            // Cached logs become the pending list and are flagged as the last page, so refreshList
            // passes true to setFooterDone until appendPage sets the flag from a fetched page.
            presenter.setPendingLogs(logs);
            presenter.setLastPage(true);
            refreshList();
            controller.load();
        } else {
            // Later views redraw from presenter's pending list without reading the cache or
            // loading again.
            refreshList();
        }

        return rootView;
    }
}
