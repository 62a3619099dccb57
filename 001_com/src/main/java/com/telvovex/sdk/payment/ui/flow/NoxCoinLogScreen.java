/*
 * Shows the coin log page. create takes the toolbar views and builds one NoxCoinLogFragment linked
 * to this screen. showLog swaps that fragment into fragment_root without handing it any data, and
 * goBack leaves through FragmentNavigator.finishOrPopBack.
 */
package com.telvovex.sdk.payment.ui.flow;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.payment.ui.view.NoxCoinLogFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

public class NoxCoinLogScreen {

    private static final String TAG = NoxCoinLogScreen.class.getName();

    private NoxActivity activity;
    private ProgressBar progressBar;
    private TextView titleView;
    private LinearLayout contentLayout;
    private ImageView iconBack;
    private NoxCoinLogFragment noxCoinLogFragment;

    /**
     * All views are looked up inside the toolbar layout from getToolbar. Each call creates a new
     * fragment instance with this screen as its owner.
     */
    public static NoxCoinLogScreen create(NoxActivity activity) {
        NoxCoinLogScreen screen = new NoxCoinLogScreen();
        screen.activity = activity;
        screen.contentLayout = screen.activity.getToolbar();
        screen.iconBack = (ImageView) screen.contentLayout.findViewById(R.id.icon_back);
        screen.progressBar = (ProgressBar) screen.contentLayout.findViewById(R.id.progress_bar);
        screen.titleView = (TextView) screen.contentLayout.findViewById(R.id.title);

        screen.noxCoinLogFragment = NoxCoinLogFragment.newInstance(screen);

        return screen;
    }

    public final void showLog() {
        // No entity or list is set on the fragment beforehand, unlike the other log and history
        // screens.
        FragmentNavigator.replaceWithFragment(activity, R.id.fragment_root, noxCoinLogFragment);
    }

    public final void goBack() {
        // Delegates to FragmentNavigator, which picks between finishing the activity and popping
        // the back stack.
        FragmentNavigator.finishOrPopBack(activity);
    }

    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final TextView getTitleView() {
        return titleView;
    }
}
