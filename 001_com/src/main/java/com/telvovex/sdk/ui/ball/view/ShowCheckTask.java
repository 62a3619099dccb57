/*
 * After a show slide, if the status is still 3, removes the ball view and shows the menu; any
 * other status changes nothing.
 */
package com.telvovex.sdk.ui.ball.view;

final class ShowCheckTask implements Runnable {

    private ShowEndListener listener;

    ShowCheckTask(ShowEndListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.owner.windowManager.getStatus() == 3) {
            listener.owner.windowManager.removeBallView();
            listener.owner.windowManager.showMenu();
        }
    }
}
