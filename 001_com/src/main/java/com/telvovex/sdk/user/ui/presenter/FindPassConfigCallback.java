/*
 * Receives the SDK config fetched for the find-password phone dialog. On status 0, if the dialog
 * is still held, it stores the config in the dialog's input model and then refreshes the phone
 * hint.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.Logger;

final class FindPassConfigCallback
  implements ConfigCallback<NoxConfigEntity>
{
  private FindPassConfigTask task;
  
  FindPassConfigCallback(FindPassConfigTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void finish(ApiResult<NoxConfigEntity> result)
  {
    Logger.debug(FindPassPresenter.TAG, "findSDKConfig status:" + result.getStatus());
    // A collected dialog or any nonzero status leaves the stored config and the hint as they were.
    if ((this.task.presenter.dialogRef.get() == null) || (result.getStatus() != 0)) {
      return;
    }
    this.task.presenter.dialogRef.get().getInputModel().setConfig(result.getData());
    this.task.presenter.dialogRef.get().refreshTelHint();
  }
}
