/*
 * Shows a QR code for payment with a guide text and a countdown of the time left before payment
 * closes. Each onCreateView resets the remaining time from pay_close_time, posts a
 * QrPaymentCountdown task on the handler one second out and starts the controller. goBack removes
 * the pending task and stops the controller before navigating back. The state supplies the title,
 * bitmap and guide text, so it must be filled before the view is built.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.checkout.QrPayState;
import com.telvovex.sdk.payment.ui.controller.QrPaymentController;
import com.telvovex.sdk.payment.ui.flow.QrPaymentScreen;

public class QrPaymentFragment extends CommonFragment implements View.OnClickListener {
    /**
     * contract, presenter, helper, timeView and handler are package-private, so other classes in
     * this package can use them directly.
     */
    QrPaymentScreen                contract;
    QrPayState                presenter;
    private QrPaymentController    controller;
    LoadingDialog helper;

    private View              rootView;
    private ImageView         qrImageView;
    private TextView          guideView;
    TextView   timeView;

    WeakHandler handler = new WeakHandler<>(this);
    /**
     * Created on the first onCreateView and reused afterwards; null until then.
     */
    private Runnable refreshTask;

    public static QrPaymentFragment newInstance(QrPaymentScreen contract) {
        QrPaymentFragment frag = new QrPaymentFragment();
        frag.contract = contract;
        QrPayState presenter = new QrPayState();
        QrPaymentController controller = new QrPaymentController(frag);

        frag.presenter = presenter;
        frag.controller = controller;
        frag.helper = LoadingDialog.create(contract.getActivity());

        return frag;
    }

    @Override
    public final void goBack() {
        if (!isBusy()) {
            super.goBack();
            // The countdown and controller are stopped before the contract navigates back; a busy
            // fragment ignores the press.
            cancelRefresh();
            controller.stop();
            contract.goBack();
        }
    }

    @Override
    protected final void bindListeners() {
        super.bindListeners();
        contract.getIconBack().setOnClickListener(this);
    }

    public final QrPaymentScreen getContract() {
        return contract;
    }

    public final QrPayState getPresenter() {
        return presenter;
    }

    public final LoadingDialog getHelper() {
        return helper;
    }

    public final void cancelRefresh() {
        // Before any view has been created there is no task, and nothing is removed.
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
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

        rootView = inflater.inflate(R.layout.fragment_qr_payment, container, false);
        View root = rootView;
        containerView = root;

        qrImageView = (ImageView) root.findViewById(R.id.iv_qrcode);
        guideView = (TextView) root.findViewById(R.id.tv_guide);
        timeView = (TextView) root.findViewById(R.id.tv_time);
        bindListeners();

        Resources resources = contract.getActivity().getResources();

        contract.getTitleView().setText(presenter.getPayButtonText(resources));
        qrImageView.setImageBitmap(presenter.getQrBitmap());
        guideView.setText(presenter.getGuideText(resources));

        // The remaining time restarts at pay_close_time on every view creation.
        presenter.setRemaining(resources.getInteger(R.integer.pay_close_time));
        // The initial text is written here, before the first countdown run one second later.
        timeView.setText(resources.getString(R.string.pay_close_after_time_of, SdkHelper.formatDuration(resources, presenter.getRemaining())));

        // Start the one-second countdown, reusing the task if it already exists; a post still
        // pending from an earlier view is dropped first, so only one chain runs.
        cancelRefresh();
        handler.postDelayed(refreshTask == null ? (refreshTask = new QrPaymentCountdown(this)) : refreshTask, 1000);
        // controller.start runs on every view creation, paired with controller.stop in goBack.
        controller.start();

        return rootView;
    }
}
