/*
 * Puts the verify dialog into its submitting state, then submits the find-password request for the
 * verify model's user. SubmitFindPassCallback replaces the loading view with a success or error
 * message.
 */
package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

final class SubmitFindPassTask
  extends UiTask
{
  final FindPassVerifyPresenter presenter;
  
  SubmitFindPassTask(FindPassVerifyPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void execute()
  {
    FindPassVerifyDialog dialog = this.presenter.dialogRef.get();
    Resources resources = dialog.getFlow().getActivity().getResources();
    // Loading is shown first, so the view is already busy before any reply can arrive.
    dialog.getLoadingHelper().showLoading(resources.getString(R.string.msg_submiting));
    this.presenter.userContext.submitFindPassword(this.presenter.dialogRef.get().getVerifyModel().getUser(), new SubmitFindPassCallback(this));
  }
}
