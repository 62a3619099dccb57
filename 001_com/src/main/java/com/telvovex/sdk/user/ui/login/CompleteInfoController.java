package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.share.ui.controller.ConfirmChoiceController;
import com.telvovex.sdk.user.ui.model.CompleteInfoGuideModel;

public final class CompleteInfoController extends ConfirmChoiceController {

	public CompleteInfoController() {
	}


	/**
	 * Opens the profile-completion web page with the user data; the dialog model must be a
	 * CompleteInfoGuideModel, or the cast throws.
	 */
	public final void openCompleteInfo() {
		Resources resources = getActivity().getResources();
		DialogHelper.getInstance().showWebPage(getActivity(), "https://passport.example/usercenter/rest/index/sdk/basic/",
				resources.getString(R.string.complete_info), ((CompleteInfoGuideModel) getDialog().getData()).getUserData(), new
				CompleteInfoAction(this));
	}

}
