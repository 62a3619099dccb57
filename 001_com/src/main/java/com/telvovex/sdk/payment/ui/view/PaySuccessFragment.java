/*
 * Shows the result of a finished payment: the formatted amount, a reward line that appears only
 * for a positive rebate, and a finish button that ends the activity through the contract. The
 * state is created in newInstance and read in onCreateView, so its amount and consume record must
 * be set before the view is built.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.checkout.ConsumeAmountState;
import com.telvovex.sdk.payment.ui.controller.PaySuccessController;
import com.telvovex.sdk.payment.ui.flow.PaySuccessScreen;

public class PaySuccessFragment extends CommonFragment implements View.OnClickListener {
    private PaySuccessScreen    contract;
    private ConsumeAmountState presenter;

    private View                rootView;
    private TextView     amountView;
    private TextView     exclusiveView;
    private LinearLayout rewardLayout;
    private View         border;
    private Button       finishButton;

    public static PaySuccessFragment newInstance(PaySuccessScreen contract) {
        PaySuccessFragment frag = new PaySuccessFragment();
        frag.contract = contract;
        ConsumeAmountState presenter = new ConsumeAmountState();
        // The controller is constructed with this fragment and not kept in a field here.
        new PaySuccessController(frag);

        frag.presenter = presenter;

        return frag;
    }

    @Override
    protected final void bindListeners() {
        super.bindListeners();

        // Runs after the base bindListeners and needs finishButton, so it must be called after the
        // button is found in onCreateView.
        finishButton.setOnClickListener(this);
    }

    public final ConsumeAmountState getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                contract.finishActivity();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_pay_success, container, false);
        View root = rootView;
        Resources resources = contract.getActivity().getResources();

        contract.getTitleView().setText(resources.getString(R.string.yeshen_pay));
        // containerView is a CommonFragment field, set here to this screen's inflated root.
        containerView = root;

        amountView = (TextView) root.findViewById(R.id.tv_online_pay);
        finishButton = (Button) root.findViewById(R.id.btn_finish);
        exclusiveView = (TextView) root.findViewById(R.id.tv_reward);
        rewardLayout = (LinearLayout) root.findViewById(R.id.ll_reward);
        border = root.findViewById(R.id.border);
        bindListeners();

        amountView.setText(resources.getString(R.string.money_of, SdkHelper.formatCents(presenter.getAmount())));

        // The null test comes first because comparing the boxed value with 0 unboxes it; null or 0
        // hides the reward row and its border, while e.g. 150 shows the formatted amount.
        if (presenter.getConsume().getRebateExCoin() != null && presenter.getConsume().getRebateExCoin() > 0) {
            exclusiveView.setText(resources.getString(R.string.exclusive_of, SdkHelper.formatCents(presenter.getConsume().getRebateExCoin())));
        } else {
            rewardLayout.setVisibility(View.GONE);
            border.setVisibility(View.GONE);
        }

        return rootView;
    }
}
