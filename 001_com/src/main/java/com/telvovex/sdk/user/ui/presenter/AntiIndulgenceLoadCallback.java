package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.user.ui.view.AntiIndulgenceDialog;
import com.miralor.client.entity.KSUserEntity;

final class AntiIndulgenceLoadCallback
  implements ConfigCallback<KSUserEntity>
{
  private AntiIndulgenceLoadTask task;
  
  AntiIndulgenceLoadCallback(AntiIndulgenceLoadTask paramAntiIndulgenceLoadTask)
  {
    this.task = paramAntiIndulgenceLoadTask;
  }
  
  @Override
  public final void finish(ApiResult<KSUserEntity> paramApiResult)
  {
    // Any nonzero status is ignored, so neither the dialog nor the stored user changes.
    if (paramApiResult.getStatus() != 0) {
      return;
    }
    AntiIndulgenceLoadTask localObject = this.task;
    AntiIndulgenceDialog localAntiIndulgenceDialog = ((AntiIndulgenceDialog)localObject.presenter.dialogRef.get());
    // The stored user is still updated when the dialog has already been collected.
    if (localAntiIndulgenceDialog != null) {
      localAntiIndulgenceDialog.getModel().onVerified();
    }
    localObject.presenter.userContext.update(paramApiResult.getData());
  }
}
