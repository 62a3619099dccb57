/*
 * Shows the exclusive log page. create takes the toolbar views, including the right title, and
 * builds one ExclusiveLogFragment linked to this screen. showLog hands an exclusive entity to the
 * fragment's presenter and then swaps the fragment into fragment_root. hideRightAndClose hides the
 * right title and opens the exclusive rule page, and goBack leaves through
 * FragmentNavigator.finishOrPopBack.
 */
package com.telvovex.sdk.payment.ui.flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.ExclusiveLogFragment;
import com.telvovex.sdk.share.ui.controller.RuleWebController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

public class ExclusiveLogScreen {

    private static final String TAG = ExclusiveLogScreen.class.getName();

    private NoxActivity activity;
    private ProgressBar progressBar;
    private TextView titleView;
    private LinearLayout contentLayout;
    private ImageView iconBack;
    private TextView rightTitle;
    private ExclusiveLogFragment exclusiveLogFragment;

    /**
     * The views are found in the activity's toolbar layout, and the fragment is built with this
     * screen as its owner.
     */
    public static ExclusiveLogScreen create(NoxActivity activity) {
        ExclusiveLogScreen screen = new ExclusiveLogScreen();
        screen.activity = activity;
        screen.contentLayout = screen.activity.getToolbar();
        screen.iconBack = (ImageView) screen.contentLayout.findViewById(R.id.icon_back);
        screen.progressBar = (ProgressBar) screen.contentLayout.findViewById(R.id.progress_bar);
        screen.titleView = (TextView) screen.contentLayout.findViewById(R.id.title);
        screen.rightTitle = (TextView) screen.contentLayout.findViewById(R.id.right_title);

        screen.exclusiveLogFragment = ExclusiveLogFragment.newInstance(screen);

        return screen;
    }

    public final void hideRightAndClose() {
        // The right title is hidden before the rule page opens. This one opens the exclusive rule,
        // not the coupon rule the coupon screens use.
        rightTitle.setVisibility(View.GONE);
        RuleWebController.create(activity).showExclusiveRule();
    }

    public final void showLog(KSAppUserExclusiveEntity entity) {
        // The entity goes to the presenter before the replace, so the fragment has it when shown.
        // Null is not checked here.
        exclusiveLogFragment.getPresenter().setExclusive(entity);
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, exclusiveLogFragment);
    }

    public final void goBack() {
        // finishOrPopBack from FragmentNavigator decides between finishing the activity and
        // popping the back stack.
        FragmentNavigator.finishOrPopBack(activity);
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final TextView getRightTitle() {
        return rightTitle;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }
}
