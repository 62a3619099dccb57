package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class SubmitFindPassCallback
  implements ConfigCallback<KSUserEntity>
{
  private SubmitFindPassTask task;
  
  SubmitFindPassCallback(SubmitFindPassTask paramSubmitFindPassTask)
  {
    this.task = paramSubmitFindPassTask;
  }
  
  @Override
  public final void finish(ApiResult<KSUserEntity> paramApiResult)
  {
    Logger.debug(FindPassVerifyPresenter.TAG, "submitFindPswd status:" + paramApiResult.getStatus());
    // If the dialog has been collected, the reply is dropped.
    if (this.task.presenter.dialogRef.get() == null) {
      return;
    }
    // Status 0 shows the success message; the dialog closes only when the user confirms it.
    if (paramApiResult.getStatus() == 0)
    {
      SubmitFindPassTask localObject = this.task;
      FindPassVerifyDialog localFindPassVerifyDialog = (FindPassVerifyDialog)localObject.presenter.dialogRef.get();
      Resources localResources = localFindPassVerifyDialog.getFlow().getActivity().getResources();
      localFindPassVerifyDialog.getLoadingHelper().showSuccess(localResources.getString(R.string.msg_find_pass_success), new FindPassSuccessListener(localObject));
      return;
    }
    // Any other status shows the server message as the error text.
    FindPassVerifyDialog localObject = (FindPassVerifyDialog)this.task.presenter.dialogRef.get();
    localObject.getLoadingHelper().showError(paramApiResult.getMessage());
  }
}
