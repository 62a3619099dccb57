package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class CheckPhoneCallback2
  implements ConfigCallback<KSUserEntity>
{
  private CheckPhoneTask2 task;
  
  CheckPhoneCallback2(CheckPhoneTask2 paramCheckPhoneTask2)
  {
    this.task = paramCheckPhoneTask2;
  }
  
  @Override
  public final void finish(ApiResult<KSUserEntity> paramApiResult)
  {
    Logger.debug(FindPassPresenter.TAG, "checkPhoneExist:" + paramApiResult.getStatus());
    // If the dialog has been collected, the reply is dropped.
    if (this.task.presenter.dialogRef.get() == null) {
      return;
    }
    Resources localResources = ((FindPassInputTelDialog)this.task.presenter.dialogRef.get()).getFlow().getActivity().getResources();
    CheckPhoneTask2 localCheckPhoneTask;
    // 1490: the phone is registered, send the code and go on to verification
    if (paramApiResult.getStatus() == 1490)
    {
      localCheckPhoneTask = this.task;
      FindPassInputTelDialog localFindPassInputTelDialog = ((FindPassInputTelDialog)localCheckPhoneTask.presenter.dialogRef.get());
      // The code is requested before the loading alert is dismissed, without waiting for the
      // result of the send.
      localCheckPhoneTask.presenter.getSendCodeTask().execute();
      localFindPassInputTelDialog.getLoadingHelper().dismiss(new PhoneConfirmListener(localCheckPhoneTask));
      return;
    }
    // For 1491 the server message is replaced by the local no-such-phone string. Other statuses
    // keep the server message.
    if (paramApiResult.getStatus() == 1491) {
      paramApiResult.setMessage(localResources.getString(R.string.error_tel_no_exist));
    }
    // Every status other than 1490 ends in the error alert.
    localCheckPhoneTask = this.task;
    localCheckPhoneTask.presenter.dialogRef.get();
    ((FindPassInputTelDialog)localCheckPhoneTask.presenter.dialogRef.get()).getLoadingHelper().showError(paramApiResult.getMessage());
  }
}
