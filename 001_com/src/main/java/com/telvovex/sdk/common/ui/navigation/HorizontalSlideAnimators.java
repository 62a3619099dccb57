/*
 * Builds and caches four horizontal slide animators on translationX, each spanning the full screen
 * width, with a decelerating curve and the transition_time resource as duration. One instance is
 * shared and rebuilt whenever the screen metrics change. getInstance must set the static metrics
 * before the constructor reads them.
 */
package com.telvovex.sdk.common.ui.navigation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.metrics.ScreenMetrics;

public final class HorizontalSlideAnimators {
	/**
	 * The metrics the cached instance was built from; getInstance compares against them to decide
	 * on a rebuild.
	 */
	private static ScreenMetrics metrics;
	private static HorizontalSlideAnimators instance;
	private ObjectAnimator enterFromRight;
	private ObjectAnimator exitToLeft;
	private ObjectAnimator enterFromLeft;
	private ObjectAnimator exitToRight;

	private HorizontalSlideAnimators(Context context) {
		Resources resources = context.getResources();
		int screenWidth = metrics.width;

		this.enterFromRight = new ObjectAnimator();
		this.enterFromRight.setPropertyName("translationX");
		// Example: with a width of 1080 this runs from 1080 to 0, and exitToLeft runs from 0 to
		// -1080.
		this.enterFromRight.setFloatValues(screenWidth, 0.0F);
		this.enterFromRight.setDuration(resources
				.getInteger(R.integer.transition_time));
		this.enterFromRight.setInterpolator(new DecelerateInterpolator());

		this.exitToLeft = new ObjectAnimator();
		this.exitToLeft.setPropertyName("translationX");
		this.exitToLeft.setFloatValues(0.0F, -screenWidth);
		this.exitToLeft.setDuration(resources
				.getInteger(R.integer.transition_time));
		this.exitToLeft.setInterpolator(new DecelerateInterpolator());

		this.enterFromLeft = new ObjectAnimator();
		this.enterFromLeft.setPropertyName("translationX");
		this.enterFromLeft.setFloatValues(-screenWidth, 0.0F);
		this.enterFromLeft.setDuration(resources
				.getInteger(R.integer.transition_time));
		this.enterFromLeft.setInterpolator(new DecelerateInterpolator());

		this.exitToRight = new ObjectAnimator();
		this.exitToRight.setPropertyName("translationX");
		this.exitToRight.setFloatValues(0.0F, screenWidth);
		this.exitToRight.setDuration(resources
				.getInteger(R.integer.transition_time));
		this.exitToRight.setInterpolator(new DecelerateInterpolator());
	}

	public static HorizontalSlideAnimators getInstance(Context context) {
		// A change in metrics, such as a different width, makes a fresh instance, so animators
		// handed out earlier keep their old distances.
		if ((instance == null)
				|| (!metrics.equals(ScreenMetrics.from(context)))) {
			metrics = ScreenMetrics.from(context);
			instance = new HorizontalSlideAnimators(context);
		}
		return instance;
	}

	public final ObjectAnimator getEnterFromRight() {
		return this.enterFromRight;
	}

	public final ObjectAnimator getExitToLeft() {
		return this.exitToLeft;
	}

	public final ObjectAnimator getEnterFromLeft() {
		return this.enterFromLeft;
	}

	public final ObjectAnimator getExitToRight() {
		return this.exitToRight;
	}
}
