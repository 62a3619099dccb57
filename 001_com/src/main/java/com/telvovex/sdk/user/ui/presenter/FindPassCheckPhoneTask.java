/*
 * Starts the find-password phone check: takes the input dialog from the presenter, shows the
 * checking alert using the activity behind the dialog's flow, and sends the input model's user to
 * userContext.checkPhoneExist with a callback bound to this task.
 */
package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

final class FindPassCheckPhoneTask
  extends UiTask
{
  /**
   * Package-visible so FindPassCheckPhoneCallback can reach dialogRef and the send-code task
   * through it.
   */
  final FindPassPresenter presenter;
  
  FindPassCheckPhoneTask(FindPassPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void execute()
  {
    FindPassInputTelDialog dialog = this.presenter.dialogRef.get();
    Resources resources = dialog.getFlow().getActivity().getResources();
    // The loading alert is shown before the request; FindPassCheckPhoneCallback replaces it with an
    // error or dismisses it.
    dialog.getLoadingHelper().showLoading(resources.getString(R.string.msg_tel_checking));
    this.presenter.userContext.checkPhoneExist(this.presenter.dialogRef.get().getInputModel().getUser(), new FindPassCheckPhoneCallback(this));
  }
}
