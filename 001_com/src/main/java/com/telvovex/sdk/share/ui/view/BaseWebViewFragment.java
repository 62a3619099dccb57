/*
 * Animates a progress bar from its current value to each new load progress over 200 ms, replacing
 * any animation still running, and keeps the latest value in progress.
 */
package com.telvovex.sdk.share.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.webkit.WebViewFragment;
import android.widget.ProgressBar;

/**
 * Base of the SDK's web pages: moves a progress bar along with the page load and hides it shortly
 * after the page is complete.
 */
public class BaseWebViewFragment extends WebViewFragment {
    public static final String TAG = BaseWebViewFragment.class.getName();

    int progress;
    protected Animator progressAnimator;

    public final void showProgress(ProgressBar progressBar, int newProgress) {
        progress = newProgress;
        if (progressAnimator != null) {
            // Cancelling first keeps two animations from driving the same bar; per the Animator
            // API a cancelled animation still reports cancel and end to its listener.
            progressAnimator.cancel();
        }
        progressBar.setVisibility(View.VISIBLE);
        // Starts from the bar's present value, e.g. 30 to 80, so a jump in progress moves
        // smoothly.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), newProgress);
        animator.setDuration(200);
        animator.addListener(new ProgressHideListener(this, progressBar));
        progressAnimator = animator;
        animator.start();
    }
}
