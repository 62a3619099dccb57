/*
 * Shows the payment success page. create hides the toolbar's back icon and builds one
 * PaySuccessFragment linked to this screen. showSuccess hands the paid amount and consume entity
 * to the fragment's presenter and swaps the fragment into fragment_root. finishActivity closes the
 * whole activity.
 */
package com.telvovex.sdk.payment.ui.flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.PaySuccessFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSConsumeEntity;

public final class PaySuccessScreen {

    private NoxActivity activity;
    private TextView titleView;
    private LinearLayout contentLayout;
    private PaySuccessFragment paySuccessFragment;
    private ImageView iconBack;

    public static PaySuccessScreen create(NoxActivity activity) {
        PaySuccessScreen screen = new PaySuccessScreen();
        screen.activity = activity;
        screen.contentLayout = screen.activity.getToolbar();
        screen.iconBack = (ImageView) screen.contentLayout.findViewById(R.id.icon_back);
        // The back icon is hidden as soon as the screen is built. That is why this class offers no
        // getter for it and no goBack.
        screen.iconBack.setVisibility(View.GONE);
        screen.titleView = (TextView) screen.contentLayout.findViewById(R.id.title);

        screen.paySuccessFragment = PaySuccessFragment.newInstance(screen);

        return screen;
    }

    public final void finishActivity() {
        // Finishes the activity directly, with no back-stack pop and no host result set here.
        this.activity.finish();
    }

    public final void showSuccess(long paidAmount, KSConsumeEntity paymentEntity) {
        // Both values reach the presenter before the replace, so the fragment shows them when it
        // appears.
        this.paySuccessFragment.getPresenter().setAmount(paidAmount);
        this.paySuccessFragment.getPresenter().setConsume(paymentEntity);
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, this.paySuccessFragment);
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final TextView getTitleView() {
        return titleView;
    }
}
