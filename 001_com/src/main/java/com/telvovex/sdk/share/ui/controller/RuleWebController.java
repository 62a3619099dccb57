/*
 * Shows web pages, such as the exclusive value and coupon rules, in a CommonWebViewFragment inside
 * the activity's fragment_root. create wires up the toolbar's back, close and title views and the
 * activity's progress bar, and builds a single fragment that holds the controller. Each show
 * method sets the URL on the fragment's data and the toolbar title before navigating. dismiss
 * finishes the activity or pops the back stack.
 */
package com.telvovex.sdk.share.ui.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.listener.UserEventListener;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.view.CommonWebViewFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSUserEntity;

public final class RuleWebController {
    private NoxActivity activity;
    private LinearLayout layout;
    private ImageView iconBack;
    private ImageView iconClose;
    private TextView title;
    private ProgressBar progressBar;
    private CommonWebViewFragment fragment;

    public static RuleWebController create(NoxActivity toolActivity) {
        RuleWebController controller = new RuleWebController();
        controller.activity = toolActivity;
        controller.layout = controller.activity.getToolbar();
        controller.iconBack = (ImageView) controller.layout.findViewById(R.id.icon_back);
        controller.iconClose = (ImageView) controller.layout.findViewById(R.id.icon_close);
        controller.title = (TextView) controller.layout.findViewById(R.id.title);

        controller.progressBar = controller.activity.getProgressBar();
        // The progress bar becomes visible as soon as the controller exists, before any page is
        // requested.
        controller.progressBar.setVisibility(View.VISIBLE);

        controller.fragment = CommonWebViewFragment.newInstance(controller);
        return controller;
    }

    /**
     * 显示独占值规则
     */
    public void showExclusiveRule() {
        fragment.getData().setUrl("https://act.vendor.example/exclusiverule");
        title.setText(activity.getResources().getString(R.string.use_rule));
        // The rule pages go through showWebViewFragment, while showPage and showPageWithUser use
        // replaceWithFragment.
        FragmentNavigator.showWebViewFragment(activity, R.id.fragment_root, fragment);
    }

    public void showPage(String url, String title) {
        fragment.getData().setUrl(url);
        // The title parameter shadows the field, so this.title is needed to reach the toolbar
        // view.
        this.title.setText(title);
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, fragment);
    }

    public void showPageWithUser(String url, String title, KSUserEntity user, UserEventListener listener) {
        // The listener and the user are set on the fragment and its data before navigation, so the
        // page it shows gets both.
        fragment.setListener(listener);
        fragment.getData().setUrl(url);
        fragment.getData().setUser(user);
        this.title.setText(title);
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, fragment);

    }

    public void showCouponRule() {
        fragment.getData().setUrl("https://act.vendor.example/couponrule");
        title.setText(activity.getResources().getString(R.string.use_rule));
        FragmentNavigator.showWebViewFragment(activity, R.id.fragment_root, fragment);
    }

    public void dismiss() {
        FragmentNavigator.finishOrPopBack(activity);
    }

    public NoxActivity getActivity() {
        return activity;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public ImageView getIconBack() {
        return iconBack;
    }

    public ImageView getIconClose() {
        return iconClose;
    }
}
