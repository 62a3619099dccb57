package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.listener.UserEventListener;

final class CompleteInfoAction implements UserEventListener {

	private CompleteInfoController page;

	CompleteInfoAction(CompleteInfoController page) {
		this.page = page;
	}

	@Override
	public void onEvent() {
		// Marks the stored login result 0 before finishing, so the activity delivers it as a success.
		page.getDialog().getController().getActivity().getHostData().setCode(0);
		page.getDialog().getController().getActivity().finish();
	}
}
