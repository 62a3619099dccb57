package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.listener.UserEventListener;

final class CompleteInfoAction implements UserEventListener {

	private CompleteInfoController page;

	CompleteInfoAction(CompleteInfoController page) {
		this.page = page;
	}

	@Override
	public void onEvent() {
		// Reports 0 to the activity callback before finishing, so the result is delivered first.
		page.getDialog().getController().getActivity().getCallback().onResult(0);
		page.getDialog().getController().getActivity().finish();
	}
}
