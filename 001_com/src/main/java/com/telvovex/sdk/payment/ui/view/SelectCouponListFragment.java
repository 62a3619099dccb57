/*
 * Shows the coupons a user can pick from in a grid with two columns in landscape and one in
 * portrait, and routes selection events to a SelectCouponCallback. The adapter is filled from the
 * state's coupons, expanded positions and selected positions, and that state stays on the fragment
 * across views. newInstance also creates a controller and a loading dialog without keeping either
 * in a field.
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

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.adapter.CouponSelectAdapter;
import com.telvovex.sdk.payment.ui.checkout.CouponSelectionState;
import com.telvovex.sdk.payment.ui.controller.SelectCouponController;
import com.telvovex.sdk.payment.ui.flow.SelectCouponScreen;

public class SelectCouponListFragment extends CommonFragment implements View.OnClickListener {
    /**
     * Package-private so other classes in this package can reach the screen contract.
     */
    SelectCouponScreen        contract;
    private CouponSelectionState   presenter;

    private View                   rootView;
    private RecyclerView           recyclerView;

    private CouponSelectAdapter    adapter;
    private GridLayoutManager layoutManager;

    public static SelectCouponListFragment newInstance(SelectCouponScreen contract) {
        SelectCouponListFragment frag = new SelectCouponListFragment();
        frag.contract = contract;
        CouponSelectionState presenter = new CouponSelectionState();
        new SelectCouponController();

        frag.presenter = presenter;
        // The dialog built from the contract's activity is not stored, so contract needs an
        // activity at this point.
        LoadingDialog.create(contract.getActivity());

        return frag;
    }

    @Override
    public final void goBack() {
        if (!isBusy()) {
            super.goBack();
            // The right title text set in onCreateView is cleared before going back, unless the
            // fragment is busy, in which case nothing happens.
            contract.getRightTitle().setText("");
            contract.goBack();
        }
    }

    @Override
    protected final void bindListeners() {
        contract.getIconBack().setOnClickListener(this);
        contract.getRightTitle().setOnClickListener(this);

        // The adapter is created in onCreateView before this call, so bindListeners cannot run
        // earlier.
        adapter.setOnSelectListener(new SelectCouponCallback(this));
    }

    public final CouponSelectionState getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                goBack();
                break;
            case R.id.right_title:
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

        rootView = inflater.inflate(R.layout.recycler_coupon, container, false);
        View root = rootView;
        Resources resources = contract.getActivity().getResources();

        contract.getTitleView().setText(resources.getString(R.string.discount_coupon));
        contract.getRightTitle().setVisibility(View.VISIBLE);
        contract.getRightTitle().setText(resources.getString(R.string.use_rule));

        adapter = new CouponSelectAdapter();
        adapter.setEntities(presenter.getCoupons());
        // Expanded and selected positions come from presenter, so a recreated view starts from the
        // same lists.
        adapter.setExpandedPositions(presenter.getExpandedPositions());
        adapter.setCheckIconPositions(presenter.getSelectedPositions());
        int cols;

        // Two columns in landscape, one in portrait
        if (resources.getBoolean(R.bool.is_land)) {
            cols = 2;
            layoutManager = new GridLayoutManager(contract.getActivity(), cols);
        } else {
            cols = 1;
            layoutManager = new GridLayoutManager(contract.getActivity(), cols);
        }

        // The lookup receives the column count, e.g. 2 in landscape, so span sizes can be chosen
        // against it.
        layoutManager.setSpanSizeLookup(new SelectCouponSpanSizeLookup(this, cols));
        FrameLayout recyclerRoot = (FrameLayout) root.findViewById(R.id.recycler_root);
        recyclerView = new RecyclerView(contract.getActivity());
        recyclerRoot.addView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        bindListeners();
        // A full refresh once the adapter holds presenter's lists and is attached.
        adapter.notifyDataSetChanged();

        return rootView;
    }
}
