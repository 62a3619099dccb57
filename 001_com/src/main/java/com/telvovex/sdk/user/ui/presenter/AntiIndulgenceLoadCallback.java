/*
 * Completes an anti-indulgence submit. On status 0 it marks the dialog's model as verified, if the
 * dialog is still held, and stores the returned user in the shared ClientContext.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.view.AntiIndulgenceDialog;
import com.miralor.client.entity.KSUserEntity;

final class AntiIndulgenceLoadCallback
  implements ConfigCallback<KSUserEntity>
{
  private AntiIndulgenceLoadTask task;
  
  AntiIndulgenceLoadCallback(AntiIndulgenceLoadTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void finish(ApiResult<KSUserEntity> result)
  {
    if (result.getStatus() != 0) {
      return;
    }
    AntiIndulgenceDialog dialog = this.task.presenter.dialogRef.get();
    if (dialog != null) {
      dialog.getModel().onVerified();
    }
    // This update runs even when the dialog has been collected, so the context gets the new user
    // data without any view.
    this.task.presenter.userContext.update(result.getData());
  }
}
