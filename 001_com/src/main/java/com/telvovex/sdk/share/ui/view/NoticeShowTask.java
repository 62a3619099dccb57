/*
 * Runnable posted for a NoticeFragment that reveals its content once. Unless the fragment is
 * already shown or cancelled, it marks the fragment showing, hides the placeholder and fades
 * contentView from transparent to opaque over one second.
 */
package com.telvovex.sdk.share.ui.view;

import android.animation.ObjectAnimator;
import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class NoticeShowTask implements Runnable {

	private NoticeFragment fragment;

	NoticeShowTask(NoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// This guard makes a late or repeated post do nothing.
		if (!fragment.shown && !fragment.cancelled) {
			Logger.log(fragment.tag, "onShow now!");
			fragment.setShowing(true);
			fragment.placeholder.setVisibility(View.GONE);
			fragment.layerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(fragment.contentView, "alpha", 0.0f, 1.0f);
			alphaAnim.setDuration(1000);
			alphaAnim.start();
		}
	}

}
