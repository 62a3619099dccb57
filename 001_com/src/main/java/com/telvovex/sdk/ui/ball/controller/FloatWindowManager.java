/*
 * Process-wide singleton that owns a floating ball overlay and a dock overlay, adding, updating
 * and removing them through the system WindowManager as an integer status changes. init must run
 * first: it captures the context, screen metrics, both views and their cached layout params, and
 * seeds position near the left edge at mid-height. updateUI is the entry point for status changes;
 * it stamps lastUpdateTime and, depending on the current status, adds or removes a view or starts
 * a dock animation. A heartbeat runnable, posted three seconds out when the ball is first shown,
 * compares that timestamp to move an idle status 1 to 3 and request 5. onConfigurationChanged
 * recomputes position for the new screen and refreshes whichever view the current status calls
 * for.
 */
package com.telvovex.sdk.ui.ball.controller;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import com.telvovex.sdk.common.ui.metrics.ScreenMetrics;
import com.telvovex.sdk.ui.ball.animation.SlideFadeAnimator;
import com.telvovex.sdk.ui.ball.view.BallView;
import com.telvovex.sdk.ui.ball.view.DockView;
import com.telvovex.sdk.utils.Logger;

public class FloatWindowManager implements IFloatWindowManager {

    /**
     * Package-visible so the heartbeat logs under the same tag.
     */
    static final String TAG = FloatWindowManager.class.getName();

    /**
     * Time of the last change accepted by updateUI; the heartbeat subtracts it from the current
     * time. Being static, it is shared by the whole process.
     */
    public static long lastUpdateTime = System.currentTimeMillis();

    /**
     * Edge margin in dp, converted to pixels as dp * density + 0.5 truncated: 16 at density 2.0
     * gives 32.5, truncated to 32.
     */
    public static int ballMarginDp = 16;

    public ScreenMetrics screenMetrics;

    private WindowManager windowManager;

    private Context context;

    /**
     * -1 until the ball is first shown. It is only read and written through the synchronized
     * getStatus and setStatus.
     */
    private int status = -1;

    private WindowManager.LayoutParams ballParams;

    private WindowManager.LayoutParams menuParams;

    /**
     * Pixel coordinates {x, y}; x includes half the ball width, so it marks the ball's horizontal
     * centre. onConfigurationChanged replaces the array, so do not hold on to the old reference.
     */
    public int[] position = new int[]{0, 0};

    private BallView ballView;

    private DockView menuView;

    /**
     * Handler() binds to the looper of the thread that constructs the singleton, so the heartbeat
     * runs on that thread.
     */
    private Handler handler = new Handler();

    private Runnable heartbeat = new FloatWindowHeartbeat(this);

    private static FloatWindowManager instance;

    // 1 when the position lies on the left half of the screen, else 2.
    public static int getDockSide(int[] position, ScreenMetrics screenMetrics) {
        // Ties go left: on a 1080-pixel-wide screen, x = 540 returns 1.
        if (position[0] <= screenMetrics.width / 2) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Lazily creates the shared manager. The views and WindowManager stay null until init runs, so
     * init must come before any view method.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * The getParent check, used throughout this class, keeps a detached view from being passed to
     * removeView.
     */
    private void removeMenuView() {
        if (menuView.getParent() != null) {
            windowManager.removeView(menuView);
        }
    }

    /**
     * The params are built once and cached, so later calls return the same object and any changes
     * to it are pushed by updateBallLayout.
     */
    public final WindowManager.LayoutParams getBallLayoutParams() {

        if (ballParams == null) {
            ballParams = new WindowManager.LayoutParams();
            // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for app overlay windows;
            // older releases use TYPE_PHONE.
            ballParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            ballParams.format = PixelFormat.RGBA_8888;
            // The window is not focusable and not touch-modal, so key input and touches outside
            // the window go to the windows behind it.
            ballParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Reads the ball's size, so the first call must come after ballView exists, as in
            // init.
            ballParams.width = ballView.getBallWidth();
            ballParams.height = ballView.getBallHeight();
            ballParams.gravity = Gravity.TOP | Gravity.START;
            ballParams.x = 0;
            ballParams.y = 0;
        }

        return ballParams;
    }

    public final synchronized void setStatus(int status) {
        if (status == 1) {
            Logger.log(TAG, "setCurrentStatus:" + status);
        }
        Logger.log(TAG, "setCurrentStatus:" + status);
        this.status = status;
    }

    public final void updateBallLayout() {
        if (ballView.getParent() != null) {
            windowManager.updateViewLayout(ballView, getBallLayoutParams());
        }
    }

    public final void removeBallView() {
        if (ballView.getParent() != null) {
            windowManager.removeView(ballView);
        }
    }

    public final WindowManager.LayoutParams getMenuLayoutParams() {

        if (menuParams == null) {
            menuParams = new WindowManager.LayoutParams();
            menuParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            menuParams.format = PixelFormat.RGBA_8888;
            menuParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // The dock window is one third of the width the dock view reports.
            menuParams.width = menuView.getDockWidth() / 3;
            menuParams.height = menuView.getDockHeight();
            menuParams.gravity = Gravity.TOP | Gravity.START;
            menuParams.x = 0;
            menuParams.y = 0;
        }

        return menuParams;
    }

    /**
     * This does nothing if the dock is already attached. Otherwise the dock is placed from the
     * current ball position, added, and status becomes 5.
     */
    public final void showMenu() {
        if (menuView.getParent() == null) {
            menuView.updatePosition(position);
            windowManager.addView(menuView, getMenuLayoutParams());
            setStatus(5);
        }
    }

    public final void updateMenuLayout() {
        if (menuView.getParent() != null) {
            windowManager.updateViewLayout(menuView, getMenuLayoutParams());
        }
    }

    /**
     * Removing the runnable first leaves at most one heartbeat pending, so a repeated call
     * restarts the three-second delay instead of stacking.
     */
    public final void postHeartbeat() {
        handler.removeCallbacks(heartbeat);
        handler.postDelayed(heartbeat, 3000L);
    }

    public final synchronized int getStatus() {
        return status;
    }

    @Override
    public void init(Context context) {
        // Only the first call after construction or onDestroy does any work, because later calls
        // see a non-null context.
        if (this.context == null) {
            this.context = context;
            screenMetrics = ScreenMetrics.from(context);
            windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            ballView = new BallView(context);

            // Start x is the margin in pixels plus half the ball width: at density 2.0 with a
            // 100-pixel ball, 32 + 50 = 82. y is half the screen height.
            position[0] = (int) (ballMarginDp * screenMetrics.density + 0.5f) + ballView.getBallWidth() / 2;
            position[1] = screenMetrics.height / 2;

            // The return value is discarded; the call builds and caches the params while the view
            // exists, as does the menu call below.
            getBallLayoutParams();

            menuView = new DockView(context);

            getMenuLayoutParams();
        }
    }

    @Override
    public void onConfigurationChanged() {

        // Side is judged against the old metrics because position is still in the old screen's
        // coordinates.
        ScreenMetrics oldScreenMetrics = screenMetrics;
        screenMetrics = ScreenMetrics.refreshMetrics(context);
        int[] newPosition = new int[]{0, 0};

        if (getDockSide(position, oldScreenMetrics) == 1) {
            newPosition[0] = position[0];
        } else {
            // A right-side ball is placed the same margin from the new right edge: width 1920,
            // density 2.0 and a 100-pixel ball give 1920 - 32 - 50 = 1838.
            newPosition[0] = screenMetrics.width - (int) (ballMarginDp * screenMetrics.density + 0.5f) - ballView.getBallWidth() / 2;
        }
        newPosition[1] = screenMetrics.height / 2;

        position = newPosition;

        // Statuses 1, 3 and 4 restore the ball's position, and status 5 refreshes the dock; any
        // other status skips both.
        if (getStatus() == 1 ||
                getStatus() == 3 ||
                getStatus() == 4) {
            ballView.restorePosition();
        } else if (getStatus() == 5) {
            menuView.refresh();
        }

        // These two calls run for every status, after the new metrics and position are in place.
        ballView.getHorizontalBounds(true);
        ballView.getVerticalBounds(true);
    }

    /**
     * Clearing only the context lets the next init rebuild metrics and views; the views, params
     * and WindowManager are left as they are.
     */
    public void onDestroy() {
        context = null;
    }

    /**
     * A request equal to the current status is ignored, so lastUpdateTime moves only on a real
     * change. The method shares its monitor with setStatus and getStatus, which re-enter it here.
     */
    public synchronized void updateUI(int status) {
        Logger.log(TAG, "update UI read status:" + getStatus());
        Logger.log(TAG, "ball update status:" + status);
        if (getStatus() != status) {
            lastUpdateTime = System.currentTimeMillis();

            switch (status) {
                case 5:

                    // A request for 5 animates only from status 3, and the status is not changed
                    // here.
                    if (getStatus() == 3) {
                        ballView.dockTo(SlideFadeAnimator.Direction.RIGHT);
                    }
                    break;

                case 1:
                    // From 4, the dock is removed and, if the ball is detached, the ball is
                    // re-added at position and animated left; the status is not set in this path.
                    if (getStatus() == 4) {
                        removeMenuView();
                        if (ballView.getParent() == null) {
                            ballView.moveTo(position);
                            windowManager.addView(ballView, getBallLayoutParams());
                            ballView.dockTo(SlideFadeAnimator.Direction.LEFT);
                        }
                    } else if (getStatus() == -1 || getStatus() == 12) {
                        if (ballView.getParent() == null) {
                            ballView.moveTo(position);
                            windowManager.addView(ballView, getBallLayoutParams());
                            setStatus(1);
                            postHeartbeat();
                        }
                    }
                    break;

                case 12:
                    Logger.log(TAG, "close read status:" + getStatus());
                    // Statuses 1 to 4 remove the ball and status 5 removes the dock; any other
                    // status removes nothing.
                    if (getStatus() == 1 ||
                        getStatus() == 3 ||
                        getStatus() == 4 ||
                        getStatus() == 2) {
                        removeBallView();
                    } else if (getStatus() == 5) {
                        removeMenuView();
                    }

                    setStatus(12);
                    // Position is reset to the same left-edge start that init uses, so the next
                    // show puts the ball there.
                    position[0] = (int) (ballMarginDp * screenMetrics.density + 0.5f) + ballView.getBallWidth() / 2;
                    position[1] = screenMetrics.height / 2;
                    break;
            }
        }
    }
}
