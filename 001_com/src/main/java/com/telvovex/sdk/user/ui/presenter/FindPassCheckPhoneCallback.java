/*
 * Handles the reply to the find-password phone check started by FindPassCheckPhoneTask. Status
 * 1490 runs the send-code task and dismisses the loading alert with a PhoneConfirmListener; any
 * other status turns the alert into an error. Each step reads the dialog afresh from the
 * presenter's dialogRef.
 */
package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class FindPassCheckPhoneCallback
  implements ConfigCallback<KSUserEntity>
{
  private FindPassCheckPhoneTask task;
  
  FindPassCheckPhoneCallback(FindPassCheckPhoneTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void finish(ApiResult<KSUserEntity> result)
  {
    // Logged before the null check, so a reply is recorded even when its dialog is gone.
    Logger.debug(FindPassPresenter.TAG, "checkPhoneExist:" + result.getStatus());
    // If the dialog has been collected, the reply is dropped.
    if (this.task.presenter.dialogRef.get() == null) {
      return;
    }
    // Read up front, though only the 1491 branch uses the resources.
    Resources resources = this.task.presenter.dialogRef.get().getFlow().getActivity().getResources();
    // 1490: the phone is registered, send the code and go on to verification
    if (result.getStatus() == 1490)
    {
      FindPassInputTelDialog dialog = this.task.presenter.dialogRef.get();
      // The code is requested before the loading alert is dismissed, without waiting for the
      // result of the send.
      this.task.presenter.getSendCodeTask().execute();
      // PhoneConfirmListener gets the same task, so it reaches the same presenter and dialog.
      dialog.getLoadingHelper().dismiss(new PhoneConfirmListener(this.task));
      return;
    }
    // For 1491 the server message is replaced by the local no-such-phone string. Other statuses
    // keep the server message.
    if (result.getStatus() == 1491) {
      // setMessage changes the result object itself, so the showError call below receives this
      // local string; for example, status 500 would instead show the server's own message.
      result.setMessage(resources.getString(R.string.error_tel_no_exist));
    }
    // Every status other than 1490 ends in the error alert.
    this.task.presenter.dialogRef.get().getLoadingHelper().showError(result.getMessage());
  }
}
