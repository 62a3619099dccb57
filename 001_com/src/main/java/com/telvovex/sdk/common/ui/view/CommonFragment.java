/*
 * Base Fragment whose open and close transitions come from four public animators rather than
 * resources. onCreateAnimator picks one by transition and direction, and isBusy reports whether
 * any of them is running. goBack, which onBackPressed also calls, hides the keyboard before
 * subclasses add their own steps.
 */
package com.telvovex.sdk.common.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.utils.Logger;

/**
 * Base of the SDK's full-screen pages in NoxActivity's fragment_root. The four animators are set
 * by FragmentNavigator before the page is shown and play on open and on back.
 */
public class CommonFragment extends Fragment {
    protected static final String TAG = CommonFragment.class.getName();

    public ObjectAnimator enterAnimator;
    public ObjectAnimator exitAnimator;
    public ObjectAnimator popEnterAnimator;
    public ObjectAnimator popExitAnimator;

    /**
     * The part of the page below the toolbar; set by the page from its layout.
     */
    protected View containerView;

    /**
     * Clears the animators of an earlier showing, before new ones are set.
     */
    public void prepare() {
        // With all four null, a later transition plays no animator until new ones are set.
        enterAnimator = null;
        exitAnimator = null;
        popEnterAnimator = null;
        popExitAnimator = null;
    }

    /**
     * A page is busy while it slides in or out.
     */
    public boolean isBusy() {
        return isRunning(enterAnimator) || isRunning(exitAnimator)
                || isRunning(popEnterAnimator) || isRunning(popExitAnimator);
    }

    private static boolean isRunning(Animator animator) {
        return animator != null && animator.isRunning();
    }

    /**
     * Hook for pages to bind their click listeners once their views are looked up.
     */
    protected void bindListeners() {
    }

    /**
     * Called by the page's back control and by the activity's Back. Pages add what going back
     * does for them.
     */
    public void goBack() {
        // getView is null before the view is created and after it is destroyed, so the keyboard
        // call is skipped then.
        if (getView() != null) {
            InputFocusHelper.hideKeyboard(getView());
        }
    }

    public void onBackPressed() {
        goBack();
    }

    /**
     * Static and only logs; it touches no fragment state.
     */
    public static void onNavigateBack() {
        Logger.debug(TAG, "onNavigateBack");
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Animator result = null;
        // Example: when a page opens, the incoming fragment (enter true) plays enterAnimator and
        // the outgoing one plays exitAnimator; on close the pop pair plays. Any other transit
        // returns null.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            result = enter ? enterAnimator : exitAnimator;
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            result = enter ? popEnterAnimator : popExitAnimator;
        }
        return result;
    }
}
