/*
 * Shows the QR payment page. create takes the toolbar views and builds one QrPaymentFragment
 * linked to this screen. showQrPayment gives the consume entity and order id to the fragment's
 * presenter and then swaps the fragment into fragment_root. goBack leaves through
 * FragmentNavigator.finishOrPopBack.
 */
package com.telvovex.sdk.payment.ui.flow;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.QrPaymentFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSConsumeEntity;

public class QrPaymentScreen {

    private static final String TAG = QrPaymentScreen.class.getName();

    private NoxActivity activity;
    private TextView titleView;
    private LinearLayout contentLayout;
    private ImageView iconBack;
    private QrPaymentFragment qrPaymentFragment;

    /**
     * The views come from the activity's toolbar layout, and the new fragment receives this screen
     * as its owner.
     */
    public static QrPaymentScreen create(NoxActivity activity) {
        QrPaymentScreen screen = new QrPaymentScreen();
        screen.activity = activity;
        screen.contentLayout = screen.activity.getToolbar();
        screen.iconBack = (ImageView) screen.contentLayout.findViewById(R.id.icon_back);
        screen.contentLayout.findViewById(R.id.progress_bar);
        screen.titleView = (TextView) screen.contentLayout.findViewById(R.id.title);

        screen.qrPaymentFragment = QrPaymentFragment.newInstance(screen);

        return screen;
    }

    public final void goBack() {
        // FragmentNavigator decides whether to finish the activity or pop the back stack.
        FragmentNavigator.finishOrPopBack(this.activity);
    }

    public final void showQrPayment(KSConsumeEntity paymentEntity, String orderId) {
        // The consume and the order id are both set on the presenter before the replace, so the
        // fragment has them when it is displayed. Neither value is checked for null here.
        this.qrPaymentFragment.getPresenter().setConsume(paymentEntity);
        this.qrPaymentFragment.getPresenter().setOrderId(orderId);
        FragmentNavigator.replaceWithFragment(this.activity, R.id.fragment_root, this.qrPaymentFragment);
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final TextView getTitleView() {
        return titleView;
    }
}
