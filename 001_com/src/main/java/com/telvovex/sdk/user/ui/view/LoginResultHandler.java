/*
 * Routes a login result. For code 100501 it builds a CompleteInfoController with a
 * CompleteInfoGuideDialog, sets its title, cancel and confirm texts and the returned user, then
 * shows it through FragmentNavigator. Any other code goes to the optional Callback set by
 * setCallback, such as BindTelGuideDialogCallback. The activity passed to the constructor hosts
 * the dialog and supplies the strings.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.model.CompleteInfoGuideModel;
import com.telvovex.sdk.user.ui.login.CompleteInfoController;
import com.miralor.client.entity.KSUserEntity;

public class LoginResultHandler {

    private static final String TAG = LoginResultHandler.class.getName();
    private NoxActivity activity;
    private Callback callback;

    public LoginResultHandler(NoxActivity activity) {
        this.activity = activity;
    }

    public final void handleLoginResult(ApiResult<KSUserEntity> result) {
        // For this code, the returned user is passed to the guide dialog's model. The cast
        // requires that model to be a CompleteInfoGuideModel.
        if (result.getCode() == 100501) {
            // The dialog is created with this controller, and the controller keeps the dialog, so
            // each refers to the other before anything is shown.
            CompleteInfoController completeInfoController = new CompleteInfoController();
            completeInfoController.setActivity(this.activity);
            completeInfoController.setDialog(CompleteInfoGuideDialog.newInstance(completeInfoController));

            KSUserEntity user = result.getData();
            // The strings come from the controller's activity, which is the activity just set from
            // this handler.
            Resources resources = completeInfoController.getActivity().getResources();
            completeInfoController.getDialog().getData().setTitle(resources.getString(R.string.before_game_complete_info));
            completeInfoController.getDialog().getData().setCancelText(resources.getString(R.string.cancel));
            completeInfoController.getDialog().getData().setConfirmText(resources.getString(R.string.complete_info));

            ((CompleteInfoGuideModel) completeInfoController.getDialog().getData()).setUser(user);
            FragmentNavigator.showDialog(completeInfoController.getActivity(), completeInfoController.getDialog());
        } else if (this.callback != null) {
            this.callback.onFallback();
        }
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onFallback();
    }

}
