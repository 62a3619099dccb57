/*
 * Caches a pair of translationY animators that slide a view up from the bottom edge into place and
 * back down, rebuilt whenever the screen metrics change.
 */
package com.telvovex.sdk.common.ui.navigation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.metrics.ScreenMetrics;

public final class VerticalSlideAnimators {
	private static ScreenMetrics metrics;
	private static VerticalSlideAnimators instance;
	private ObjectAnimator enterAnimator;
	private ObjectAnimator exitAnimator;

	private VerticalSlideAnimators(Context context) {
		Resources resources = context.getResources();
		int screenHeight = metrics.height;

		this.enterAnimator = new ObjectAnimator();
		this.enterAnimator.setPropertyName("translationY");
		// Example: with a height of 1920, the enter animator runs from 1920 to 0 and the exit
		// animator from 0 to 1920, both over transition_time with a decelerating curve.
		this.enterAnimator.setFloatValues(screenHeight, 0.0F);
		this.enterAnimator.setDuration(resources
				.getInteger(R.integer.transition_time));
		this.enterAnimator.setInterpolator(new DecelerateInterpolator());

		this.exitAnimator = new ObjectAnimator();
		this.exitAnimator.setPropertyName("translationY");
		this.exitAnimator.setFloatValues(0.0F, screenHeight);
		this.exitAnimator.setDuration(resources
				.getInteger(R.integer.transition_time));
		this.exitAnimator.setInterpolator(new DecelerateInterpolator());
	}

	public static VerticalSlideAnimators getInstance(Context context) {
		// The static metrics are set before the constructor runs because it reads metrics.height;
		// a metrics change replaces the shared instance.
		if ((instance == null)
				|| (!metrics.equals(ScreenMetrics.from(context)))) {
			metrics = ScreenMetrics.from(context);
			instance = new VerticalSlideAnimators(context);
		}
		return instance;
	}

	public final ObjectAnimator getEnterAnimator() {
		return this.enterAnimator;
	}

	public final ObjectAnimator getExitAnimator() {
		return this.exitAnimator;
	}
}
