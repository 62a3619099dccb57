/*
 * Listener for the hide slides; when a slide ends it posts a HideCheckTask on the owning
 * BallView's handler after 20 ms, and ignores start and repeat.
 */
package com.telvovex.sdk.ui.ball.view;

import android.view.animation.Animation;

final class HideEndListener implements Animation.AnimationListener {
    final BallView owner;

    HideEndListener(BallView ballView) {
        owner = ballView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.handler.postDelayed(new HideCheckTask(this), 20);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
