/*
 * Builds one AnimationSet that moves a view sideways by a fixed pixel distance while fading it,
 * and replays it on demand. The direction given to the constructor fixes whether it slides and
 * fades in or slides and fades out. start can be called repeatedly and replays from the beginning
 * each time.
 */
package com.telvovex.sdk.ui.ball.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public final class SlideFadeAnimator {
    private AnimationSet animationSet;
    private TranslateAnimation translateAnimation;
    private AlphaAnimation alphaAnimation;
    /**
     * Milliseconds; always overwritten by the constructor argument and applied to both animations.
     */
    private long duration = 500;

    private boolean started = false;

    private View view;
    private Animation.AnimationListener listener;

    // LEFT slides in from -pixelsLength and fades in; any other direction slides to -pixelsLength and fades out.
    public SlideFadeAnimator(int direction, int pixelsLength, long duration, View view, Animation.AnimationListener listener) {
        this.view = view;
        this.listener = listener;
        this.duration = duration;
        if (direction == Direction.LEFT) {
            // ABSOLUTE offsets are pixels from the view's laid-out place; with pixelsLength 144
            // the view starts 144 px to the left and ends at 0, and a negative length mirrors this
            // to the right.
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, -pixelsLength, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
            alphaAnimation = new AlphaAnimation(0f, 1.0f);
        } else {
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -pixelsLength, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
            alphaAnimation = new AlphaAnimation(1.0f, 0f);
        }
        translateAnimation.setDuration(this.duration);
        alphaAnimation.setDuration(this.duration);
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // Keeps the view at its end offset and opacity when the set finishes instead of snapping
        // back.
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);
        if (this.listener != null) {
            // The listener sits on the translation only; its end matches the set's because both
            // use the same duration.
            translateAnimation.setAnimationListener(this.listener);
        }
    }

    public final void start() {
        // A repeat start clears and resets the running set first, so it replays from its first
        // frame.
        if (started) {
            view.clearAnimation();
            animationSet.cancel();
            animationSet.reset();
        }
        view.startAnimation(animationSet);
        started = true;
    }

    public static final class Direction {
        public static final int LEFT = 0x00000001;
        private static int MIDDLE = 0x00000002;
        public static final int RIGHT = 0x00000003;
        private static final int[] VALUES = new int[]{LEFT, MIDDLE, RIGHT};

        protected Direction() {
        }
    }
}
