/*
 * Static helpers that move an activity between screens and dialogs through its FragmentManager.
 * The show methods attach slide animators from the shared HorizontalSlideAnimators, then hand off
 * to replaceWithFragment. That method adds or replaces the fragment in a container and records a
 * back-stack entry, and finishOrPopBack undoes one step or closes the activity. Every transaction
 * is committed with commitAllowingStateLoss.
 */
package com.telvovex.sdk.common.ui.navigation;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.share.ui.view.CommonWebViewFragment;
import com.telvovex.sdk.utils.Logger;

public class FragmentNavigator {
	private static final String TAG = FragmentNavigator.class.getName();

	public static void finishOrPopBack(Activity activity) {
		// A count of 1 or 0 finishes the activity; a count of 2 or more pops the top entry.
		if (activity.getFragmentManager().getBackStackEntryCount() <= 1) {
			Logger.log(TAG, "finish");
			activity.finish();
		} else
			try {
				// popBackStackImmediate throws IllegalStateException after the activity's state is
				// saved; that case is ignored and nothing changes.
				activity.getFragmentManager().popBackStackImmediate();
			} catch (IllegalStateException e) {
			}
	}

	public static void replaceWithFragment(Activity activity, int containerId,
			Fragment fragment) {
		// Returns without doing anything when the container view is not in the activity's layout.
		if (activity.findViewById(containerId) == null) {
			return;
		}
		FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

		Fragment current = activity.getFragmentManager().findFragmentById(
				containerId);

		// An empty container gets an add with an unnamed back-stack entry. Otherwise the current
		// fragment is replaced and the entry is named after its class. Either way, the new
		// fragment's tag is its class name.
		if (current == null) {
			transaction.add(containerId, fragment, fragment
					.getClass().getName());
			transaction.addToBackStack(null);
		} else {
			transaction.replace(containerId, fragment, fragment
					.getClass().getName());
			transaction.addToBackStack(current.getClass()
					.getName());
		}
		transaction.commitAllowingStateLoss();
	}

	public static void showCommonFragment(Activity activity, int containerId,
			CommonFragment fragment) {
		fragment.prepare();

		// All fragments receive the same ObjectAnimator instances from the shared singleton.
		fragment.enterAnimator = HorizontalSlideAnimators.getInstance(activity)
				.getEnterFromRight();

		fragment.exitAnimator = HorizontalSlideAnimators.getInstance(activity)
				.getExitToLeft();

		fragment.popEnterAnimator = HorizontalSlideAnimators.getInstance(
				activity).getEnterFromLeft();

		fragment.popExitAnimator = HorizontalSlideAnimators.getInstance(
				activity).getExitToRight();

		replaceWithFragment(activity, containerId, fragment);
	}

	public static void showWebViewFragment(Activity activity, int containerId,
			CommonWebViewFragment fragment) {
		fragment.enterAnimator = null;

		fragment.exitAnimator = null;

		fragment.popEnterAnimator = null;

		fragment.popExitAnimator = null;

		fragment.enterAnimator = HorizontalSlideAnimators.getInstance(activity)
				.getEnterFromRight();

		fragment.exitAnimator = HorizontalSlideAnimators.getInstance(activity)
				.getExitToLeft();

		fragment.popEnterAnimator = HorizontalSlideAnimators.getInstance(
				activity).getEnterFromLeft();

		fragment.popExitAnimator = HorizontalSlideAnimators.getInstance(
				activity).getExitToRight();

		replaceWithFragment(activity, containerId, fragment);
	}

	public static void showDialog(Activity activity, DialogFragment dialog) {
		FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
		transaction.add(dialog, dialog.getClass().getName());
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	public static void replaceDialog(Activity activity,
			DialogFragment oldDialog, DialogFragment newDialog) {
		FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
		// Remove and add share one transaction and one back-stack entry, so popping it brings back
		// the old dialog.
		transaction.remove(oldDialog);
		transaction.add(newDialog, newDialog.getClass().getName());
		transaction.addToBackStack(oldDialog.getClass().getName());
		transaction.commitAllowingStateLoss();
	}

	public static void dismissDialog(Activity activity, DialogFragment dialog) {
		FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
		// No back-stack entry is added, so Back cannot bring the dialog back.
		transaction.remove(dialog);
		transaction.commitAllowingStateLoss();
	}
}
