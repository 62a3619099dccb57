/*
 * Reports the result of a find-password submit on the verify dialog's loading helper, which
 * SubmitFindPassTask put into its loading state. Status 0 shows the success message, and
 * confirming it runs FindPassSuccessListener to go back to login. Any other status shows the
 * server message as an error.
 */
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
  
  SubmitFindPassCallback(SubmitFindPassTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void finish(ApiResult<KSUserEntity> result)
  {
    Logger.debug(FindPassVerifyPresenter.TAG, "submitFindPswd status:" + result.getStatus());
    // If the dialog has been collected, the reply is dropped after logging and the loading view is
    // left untouched.
    if (this.task.presenter.dialogRef.get() == null) {
      return;
    }
    if (result.getStatus() == 0)
    {
      FindPassVerifyDialog dialog = this.task.presenter.dialogRef.get();
      Resources resources = dialog.getFlow().getActivity().getResources();
      dialog.getLoadingHelper().showSuccess(resources.getString(R.string.msg_find_pass_success), new FindPassSuccessListener(this.task));
      return;
    }
    FindPassVerifyDialog dialog = this.task.presenter.dialogRef.get();
    dialog.getLoadingHelper().showError(result.getMessage());
  }
}
