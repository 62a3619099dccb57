/*
 * Confirm-or-cancel prompt tied to a CompleteInfoController and a fresh CompleteInfoGuideModel.
 * Confirming asks the controller to open the complete-info step. Cancelling dismisses the
 * controller's dialog through FragmentNavigator and shows the login dialog for the user held by
 * the ClientContext in AppContext.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.view.ConfirmChoiceDialog;
import com.telvovex.sdk.user.ClientContext;
import com.telvovex.sdk.user.ui.login.CompleteInfoController;
import com.telvovex.sdk.user.ui.login.LoginDialogController;
import com.telvovex.sdk.user.ui.model.CompleteInfoGuideModel;
import com.telvovex.sdk.utils.Logger;

public class CompleteInfoGuideDialog extends ConfirmChoiceDialog {

  private static final String TAG = CompleteInfoGuideDialog.class.getName();

  public static CompleteInfoGuideDialog newInstance(final CompleteInfoController controller) {
    CompleteInfoGuideDialog dialog = new CompleteInfoGuideDialog();
    dialog.setHost(controller);
    dialog.setData(new CompleteInfoGuideModel());

    return dialog;
  }

  @Override
  public final void dismissWithCancel() {
    Logger.log(CompleteInfoGuideDialog.TAG, "cancel");
    // getController returns the host set in newInstance, so this cast holds for dialogs created
    // through that factory.
    CompleteInfoController controller = (CompleteInfoController) getController();
    FragmentNavigator.dismissDialog(controller.getDialog().getActivity(), controller.getDialog());
    ClientContext clientContext = (ClientContext) AppContext.get("user_context");
    // The login dialog controller is created for the controller's activity, and it receives
    // whatever user the client context currently holds.
    LoginDialogController.create(controller.getActivity()).showWithUser(clientContext.getUser());
  }

  @Override
  public final void dismissWithConfirm() {
    Logger.log(CompleteInfoGuideDialog.TAG, "cancel");
    CompleteInfoController controller = (CompleteInfoController) getController();
    controller.openCompleteInfo();
  }
}
