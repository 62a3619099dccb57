/*
 * Runnable that checks whether the manager is still in status 1 with no UI update for at least
 * three seconds; if so, it sets status 3 and requests UI status 5.
 */
package com.telvovex.sdk.ui.ball.controller;

import com.telvovex.sdk.utils.Logger;

final class FloatWindowHeartbeat implements Runnable {

    private FloatWindowManager manager;

    FloatWindowHeartbeat(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Logger.log(FloatWindowManager.TAG, "heart read status:" + manager.getStatus());
        if (manager.getStatus() == 1) {
            // This uses the same three-second threshold as the delay in postHeartbeat, so a
            // heartbeat posted right after a change normally finds the gap met.
            if ((System.currentTimeMillis() - FloatWindowManager.lastUpdateTime) >= 3000L) {
                manager.setStatus(3);
                manager.updateUI(5);
            }
        }
    }

}
