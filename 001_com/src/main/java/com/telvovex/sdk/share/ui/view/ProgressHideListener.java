/*
 * Listener on the fragment's progress animation. It clears fragment.progressAnimator whether the
 * animation ends or is cancelled. When the fragment's load progress has reached 100, it schedules
 * ProgressHideTask to hide the bar 300 ms later.
 */
package com.telvovex.sdk.share.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ProgressBar;

/**
 * 隐藏进度条的侦听，在进度条动画完成且进度为100时隐藏。
 * 
 */
final class ProgressHideListener extends AnimatorListenerAdapter {

	final ProgressBar progressBar;
	private BaseWebViewFragment fragment;

	ProgressHideListener(BaseWebViewFragment fragment, ProgressBar progressBar) {
		super();
		this.fragment = fragment;
		this.progressBar = progressBar;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		super.onAnimationCancel(animation);
		// Clearing the reference on cancel too keeps the fragment from holding a finished
		// animator.
		fragment.progressAnimator = null;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// 加载完成后延迟隐藏进度条
		if (fragment.progress >= 100 && progressBar.getProgress() > 0) {
			progressBar.postDelayed(new ProgressHideTask(this), 300);
		}
		fragment.progressAnimator = null;
	}
}
