package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.utils.Logger;

final class FindPassConfigCallback
  implements ConfigCallback<NoxConfigEntity>
{
  private FindPassConfigTask task;
  
  FindPassConfigCallback(FindPassConfigTask paramFindPassConfigTask)
  {
    this.task = paramFindPassConfigTask;
  }
  
  @Override
  public final void finish(ApiResult<NoxConfigEntity> paramApiResult)
  {
    Logger.debug(FindPassPresenter.TAG, "findSDKConfig status:" + paramApiResult.getStatus());
    // If the dialog is gone or the status is nonzero, nothing changes and the view keeps its
    // previous config.
    if ((this.task.presenter.dialogRef.get() == null) || (paramApiResult.getStatus() != 0)) {
      return;
    }
    // The config is set on the model before the view is refreshed.
    FindPassConfigTask localFindPassConfigTask = this.task;
    ((FindPassInputTelDialog)localFindPassConfigTask.presenter.dialogRef.get()).getInputModel().setConfig(paramApiResult.getData());
    ((FindPassInputTelDialog)localFindPassConfigTask.presenter.dialogRef.get()).refreshTelHint();
  }
}
