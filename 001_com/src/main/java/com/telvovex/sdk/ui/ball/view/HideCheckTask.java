/*
 * Runs shortly after a hide slide ends: if the manager is still in status 4, it puts the ball
 * window back at the stored centre, sets status 1 and posts the heartbeat.
 */
package com.telvovex.sdk.ui.ball.view;

final class HideCheckTask implements Runnable {

    private HideEndListener listener;

    HideCheckTask(HideEndListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.owner.windowManager.getStatus() == 4) {
            listener.owner.moveTo(listener.owner.windowManager.position);
            listener.owner.windowManager.updateBallLayout();
            listener.owner.windowManager.setStatus(1);
            listener.owner.windowManager.postHeartbeat();
        }
    }
}
