/*
 * Listener for the show slides; on end it posts a ShowCheckTask after 20 ms on a new Handler tied
 * to the current thread's looper, not the owner's handler.
 */
package com.telvovex.sdk.ui.ball.view;

import android.os.Handler;
import android.view.animation.Animation;

final class ShowEndListener implements Animation.AnimationListener {
    final BallView owner;

    ShowEndListener(BallView ballView) {
        owner = ballView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new ShowCheckTask(this), 20);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
