/*
 * Draggable floating ball whose window is positioned through FloatWindowManager, plus the glide
 * and edge animations around it. windowManager.position holds the ball's centre, and each layout
 * update turns it into the window's top-left by subtracting half the ball size. A touch that
 * leaves an 8 dp slop box becomes a drag that follows the finger, and on release a MoveTask glides
 * the ball to the nearer side; a tap without moving opens the dialog. dockTo slides the ball off
 * or back onto its edge, and the end listeners then check the manager status before switching to
 * the menu or back to the ball.
 */
package com.telvovex.sdk.ui.ball.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvovex.sdk.R;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.ui.ball.animation.SlideFadeAnimator;
import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;

public class BallView extends LinearLayout implements View.OnTouchListener {
    /**
     * Bound to the looper of the thread that builds the view; MoveTask frames and HideCheckTask
     * are posted on it.
     */
    Handler handler = new Handler();
    FloatWindowManager windowManager;
    /**
     * Becomes true once the pointer leaves touchRect in the current gesture; on release it decides
     * between ending a drag and a tap.
     */
    private boolean moved = false;
    private Context context;
    /**
     * Cached [min, max] allowed centre x, null until first computed.
     */
    private int[] horizontalBounds = null;
    private int[] verticalBounds = null;
    private ImageView logo;
    private SlideFadeAnimator showLeftAnim;
    private SlideFadeAnimator showRightAnim;
    private SlideFadeAnimator hideLeftAnim;
    private SlideFadeAnimator hideRightAnim;
    private int widthPx = -1;
    private int heightPx = -1;
    /**
     * Slop box around the ball in raw screen coordinates, set on ACTION_DOWN.
     */
    private Rect touchRect = new Rect();
    /**
     * Last glide posted; handleDrag cancels it and resyncs position before posting a new one.
     */
    private MoveTask moveTask;

    public BallView(Context context) {
        super(context);
        this.context = context;
        windowManager = FloatWindowManager.getInstance();
        inflate(this.context, R.layout.view_ball, this);
        logo = (ImageView) findViewById(R.id.iv_logo);
        logo.setOnTouchListener(this);
        // init drag bounds
        getHorizontalBounds(false);
        getVerticalBounds(false);
        int widthPx = getBallWidth();
        // init animators
        ShowEndListener showEndListener = new ShowEndListener(this);
        HideEndListener hideEndListener = new HideEndListener(this);
        // With widthPx 144, the two show animators slide the logo 144 px off to the left or right
        // while fading out, and the two hide animators slide it back in from that side while
        // fading in.
        showLeftAnim = new SlideFadeAnimator(SlideFadeAnimator.Direction.RIGHT, widthPx, 500, logo, showEndListener);
        showRightAnim = new SlideFadeAnimator(SlideFadeAnimator.Direction.RIGHT, -widthPx, 500, logo, showEndListener);
        hideLeftAnim = new SlideFadeAnimator(SlideFadeAnimator.Direction.LEFT, widthPx, 500, logo, hideEndListener);
        hideRightAnim = new SlideFadeAnimator(SlideFadeAnimator.Direction.LEFT, -widthPx, 500, logo, hideEndListener);
    }

    /**
     * Edge.LEFT selects the x bounds and any other value the y bounds; the value is pinned into
     * [min, max], so x 10 with bounds [90, 990] becomes 90.
     */
    private int clampAxis(int axis, int value) {
        int[] limits;
        if (axis == Edge.LEFT) {
            limits = getHorizontalBounds(false);
        } else {
            limits = getVerticalBounds(false);
        }
        if (value > limits[1]) {
            value = limits[1];
        } else if (value < limits[0]) {
            value = limits[0];
        }
        return value;
    }

    private void handleDrag(MotionEvent event) {
        // Drags only from status 1 or 2 and holds status 2 for the whole drag; MoveTask sets it
        // back to 1 when the glide ends.
        if (windowManager.getStatus() == 1
                || windowManager.getStatus() == 2) {
            windowManager.setStatus(2);
            // calc position
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            int newX = clampAxis(Edge.LEFT, x);
            int newY = clampAxis(Edge.RIGHT, y);
            int oldX = windowManager.position[0];
            int oldY = windowManager.position[1];
            // check if the gesture ended
            boolean end = ((event.getAction() == MotionEvent.ACTION_UP) ||
                    (event.getAction() == MotionEvent.ACTION_CANCEL));
            // On release x snaps to the left or right bound by the screen half the finger is in,
            // while y keeps its clamped value; with width 1080, x 540 goes left and 541 goes
            // right.
            if (end) {
                int[] finalPos = {0, 0};
                if (newX <= windowManager.screenMetrics.width / 2) {
                    finalPos[0] = getHorizontalBounds(false)[0];
                } else {
                    finalPos[0] = getHorizontalBounds(false)[1];
                }
                finalPos[1] = newY;
                // An earlier glide may still be running, so position is reset from the current
                // window origin plus half the ball size and the old task is cancelled, letting the
                // new glide start where the ball actually is.
                if (moveTask != null) {
                    windowManager.position[0] = windowManager.getBallLayoutParams().x + getBallWidth() / 2;
                    windowManager.position[1] = windowManager.getBallLayoutParams().y + getBallHeight() / 2;
                    handler.removeCallbacks(moveTask);
                }
                moveTask = new MoveTask(windowManager.position, finalPos);
                handler.post(moveTask);
            } else {
                // Moves of 8 raw pixels or less on both axes are ignored, and position changes
                // only when the window moves, so small jitter causes no layout updates.
                if ((Math.abs(newX - oldX) > 8) || (Math.abs(newY - oldY) > 8)) {
                    windowManager.getBallLayoutParams().x = newX - getBallWidth() / 2;
                    windowManager.getBallLayoutParams().y = newY - getBallHeight() / 2;
                    windowManager.updateBallLayout();
                    windowManager.position[0] = newX;
                    windowManager.position[1] = newY;
                }
            }
        }
    }

    public final int getBallHeight() {
        if (heightPx == -1) {
            // 48 dp rounded to pixels: density 2.625 gives 126.5, which truncates to 126.
            heightPx = (int) (48 * windowManager.screenMetrics.density + 0.5f);
        }
        return heightPx;
    }

    public final void dockTo(int side) {
        if (side == SlideFadeAnimator.Direction.RIGHT) {
            // Direction RIGHT picks the show animators and any other value the hide animators; the
            // window is first pinned flush to the docked edge so the slide starts there.
            int dockLoc = FloatWindowManager.getDockSide(windowManager.position, windowManager.screenMetrics);
            if (dockLoc == Edge.LEFT) {
                windowManager.getBallLayoutParams().x = 0;
                windowManager.updateBallLayout();
                showLeftAnim.start();
            } else {
                windowManager.getBallLayoutParams().x = windowManager.screenMetrics.width - getBallWidth();
                windowManager.updateBallLayout();
                showRightAnim.start();
            }
        } else {
            int dockLoc = FloatWindowManager.getDockSide(windowManager.position, windowManager.screenMetrics);
            if (dockLoc == Edge.LEFT) {
                windowManager.getBallLayoutParams().x = 0;
                windowManager.updateBallLayout();
                hideLeftAnim.start();
            } else {
                windowManager.getBallLayoutParams().x = windowManager.screenMetrics.width - getBallWidth();
                windowManager.updateBallLayout();
                hideRightAnim.start();
            }
        }
    }

    public final void moveTo(int[] position) {
        // Sets only the layout params; callers must call updateBallLayout afterwards, as
        // restorePosition and HideCheckTask do.
        windowManager.getBallLayoutParams().x = position[0] - getBallWidth() / 2;
        windowManager.getBallLayoutParams().y = position[1] - getBallHeight() / 2;
    }

    public final int[] getHorizontalBounds(boolean refresh) {
        if ((horizontalBounds == null) || refresh) {
            horizontalBounds = new int[]{0, 0};
            // Min is the margin in pixels plus half the ball width and max the same distance in
            // from the right, keeping the ball and its margin on screen; refresh true recomputes
            // from the current metrics.
            horizontalBounds[0] = (int) (FloatWindowManager.ballMarginDp * windowManager.screenMetrics.density + 0.5f) + getBallWidth() / 2;
            horizontalBounds[1] = windowManager.screenMetrics.width - ((int) (FloatWindowManager.ballMarginDp * windowManager.screenMetrics.density + 0.5f) + getBallWidth() / 2);
        }
        return horizontalBounds;
    }

    public final int getBallWidth() {
        if (widthPx == -1) {
            widthPx = (int) (48 * windowManager.screenMetrics.density + 0.5f);
        }
        return widthPx;
    }

    public final int[] getVerticalBounds(boolean refresh) {
        if ((verticalBounds == null) || refresh) {
            verticalBounds = new int[]{0, 0};
            verticalBounds[0] = (int) (FloatWindowManager.ballMarginDp * windowManager.screenMetrics.density + 0.5f) + getBallHeight() / 2;
            verticalBounds[1] = windowManager.screenMetrics.height - ((int) (FloatWindowManager.ballMarginDp * windowManager.screenMetrics.density + 0.5f) + getBallHeight() / 2);
        }
        return verticalBounds;
    }

    public final void restorePosition() {
        moveTo(windowManager.position);
        windowManager.updateBallLayout();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // reset moved flag
                moved = false;
                int l = windowManager.position[0] - getBallWidth() / 2;
                int t = windowManager.position[1] - getBallHeight() / 2;
                // Slop of 8 dp; with density 2 and a 96 px ball the box is 128 px square around
                // the centre.
                int p = (int) (8 * windowManager.screenMetrics.density + 0.5f);
                touchRect.set(l - p, t - p, l + getBallWidth() + p, t + getBallHeight() + p);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every release stamps lastUpdateTime, whether it ends a drag or a tap.
                FloatWindowManager.lastUpdateTime = System.currentTimeMillis();
                if (moved) {
                    handleDrag(event);
                } else {
                    // A tap acts only in status 1; in any other status it is ignored.
                    if (windowManager.getStatus() == 1) {
                        windowManager.updateUI(12);
                        EventTracker.getInstance(AppContext.getContext())
                                .track("90", "user_center",
                                        getClass().getSimpleName(), "ball");
                        DialogHelper.getInstance().show(context);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    // The first move outside the slop box turns the gesture into a drag and is
                    // applied at once.
                    if (!touchRect.contains(x, y)) {
                        moved = true;
                        handleDrag(event);
                    }
                } else {
                    handleDrag(event);
                }
                break;
            default:
                break;
        }

        // Returns false so the event still reaches the logo's own touch handling.
        return false;
    }

    /**
     * Screen sides; clampAxis also uses LEFT for the x axis and RIGHT for the y axis.
     */
    public static final class Edge {
        public static final int LEFT = 0x00000001;
        public static final int RIGHT = 0x00000002;
        private static final int[] VALUES = new int[]{LEFT, RIGHT};

        protected Edge() {
        }
    }

    /**
     * Glides the ball linearly from one centre to another over 300 ms, one step every 20 ms on the
     * view's handler.
     */
    final class MoveTask implements Runnable {
        private int DURATION = 300;

        private long startTime;
        private long elapsed = 0;
        private int[] from;
        private int[] to;
        private int deltaX;
        private int deltaY;

        /**
         * from is kept by reference; handleDrag passes windowManager.position itself.
         */
        public MoveTask(int[] from, int[] to) {
            this(from, to, 300);
        }

        private MoveTask(int[] from, int[] to, int durMS) {
            this.from = from;
            this.to = to;
            deltaX = to[0] - from[0];
            deltaY = to[1] - from[1];
            startTime = System.currentTimeMillis();
            DURATION = 300;
        }

        @Override
        public final void run() {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed < DURATION) {
                // Linear progress: with deltaX 300 and 150 ms elapsed, sx is 150.
                int sx = (int) ((float) elapsed * deltaX / DURATION);
                int sy = (int) ((float) elapsed * deltaY / DURATION);
                int cx = sx + from[0];
                int cy = sy + from[1];
                windowManager.getBallLayoutParams().x = cx - getBallWidth() / 2;
                windowManager.getBallLayoutParams().y = cy - getBallHeight() / 2;
                windowManager.updateBallLayout();
                handler.postDelayed(this, 20);
            } else {
                windowManager.getBallLayoutParams().x = to[0] - getBallWidth() / 2;
                windowManager.getBallLayoutParams().y = to[1] - getBallHeight() / 2;
                windowManager.updateBallLayout();
                windowManager.position = to;
                handler.removeCallbacks(this);
                // Only a glide started by a drag returns status to 1 and posts the heartbeat.
                if (windowManager.getStatus() == 2) {
                    windowManager.setStatus(1);
                    windowManager.postHeartbeat();
                }
            }
        }
    }
}
