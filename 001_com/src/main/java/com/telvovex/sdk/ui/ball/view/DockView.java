/*
 * Edge-docked logo placed through the manager's menu layout params: it tucks most of the logo past
 * the screen edge on the ball's side and puts the menu window beside the ball's centre. A release
 * on the logo in status 5 switches the manager to status 4 and calls updateUI(1).
 */
package com.telvovex.sdk.ui.ball.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvovex.sdk.R;
import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;

public final class DockView extends LinearLayout implements View.OnTouchListener {
    private FloatWindowManager windowManager;
    private Context context;
    private ImageView logo;
    private LinearLayout.LayoutParams params;
    private int widthPx = -1;
    private int heightPx = -1;

    public DockView(Context context) {
        super(context);
        this.context = context;
        windowManager = FloatWindowManager.getInstance();
        inflate(this.context, R.layout.view_ball_dock, this);
        logo = (ImageView) findViewById(R.id.iv_logo);
        params = (LinearLayout.LayoutParams) logo.getLayoutParams();
        logo.setOnTouchListener(this);
    }

    public final int getDockHeight() {
        if (heightPx == -1) {
            // 48 dp in pixels, computed once and cached like the width.
            heightPx = (int) (48 * windowManager.screenMetrics.density + 0.5f);
        }
        return heightPx;
    }

    // Pushes two thirds of the logo past the screen edge on the docked side.
    public final void updatePosition(int[] position) {
        int side = FloatWindowManager.getDockSide(position, windowManager.screenMetrics);
        int space;
        // 1 is the value BallView.Edge.LEFT uses for the left side.
        if (side == 1) {
            // With a 144 px logo the margin is -96, leaving 48 px visible.
            params.leftMargin = (int) (-getDockWidth() / 3f * 2f);
            params.rightMargin = 0;
            // The menu window starts one logo width plus the margin left of the ball centre; on
            // the right side the sign flips and it starts that far to the right.
            space = getDockWidth() + (int) (FloatWindowManager.ballMarginDp * windowManager.screenMetrics.density + 0.5f);
        } else {
            params.rightMargin = (int) (-getDockWidth() / 3f * 2f);
            params.leftMargin = 0;
            space = -(getDockWidth() + (int) (FloatWindowManager.ballMarginDp * windowManager.screenMetrics.density + 0.5f));
        }
        logo.setLayoutParams(params);
        logo.requestLayout();
        windowManager.getMenuLayoutParams().x = position[0] - space;
        // Centres the window vertically on the ball's centre y; updateMenuLayout is not called
        // here, refresh does that.
        windowManager.getMenuLayoutParams().y = position[1] - getDockHeight() / 2;
    }

    public final int getDockWidth() {
        if (widthPx == -1) {
            widthPx = (int) (48 * windowManager.screenMetrics.density + 0.5f);
        }
        return widthPx;
    }

    public final void refresh() {
        updatePosition(windowManager.position);
        windowManager.updateMenuLayout();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release in status 5 acts; other statuses and actions leave the manager
                // unchanged.
                if (windowManager.getStatus() == 5) {
                    windowManager.setStatus(4);
                    windowManager.updateUI(1);
                }
                break;
            default:
                break;
        }

        return false;
    }
}
