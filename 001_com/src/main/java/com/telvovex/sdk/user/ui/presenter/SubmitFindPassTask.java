package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

final class SubmitFindPassTask
  extends UiTask
{
  final FindPassVerifyPresenter presenter;
  
  SubmitFindPassTask(FindPassVerifyPresenter paramFindPassVerifyPresenter)
  {
    this.presenter = paramFindPassVerifyPresenter;
  }
  
  @Override
  public final void execute()
  {
    FindPassVerifyDialog localFindPassVerifyDialog = (FindPassVerifyDialog)this.presenter.dialogRef.get();
    Resources localResources = localFindPassVerifyDialog.getFlow().getActivity().getResources();
    // The loading alert comes first; SubmitFindPassCallback replaces it with a message or an
    // error.
    localFindPassVerifyDialog.getLoadingHelper().showLoading(localResources.getString(R.string.msg_submiting));
    FindPassVerifyDialog localSubmitDialog = (FindPassVerifyDialog)this.presenter.dialogRef.get();
    this.presenter.userContext.submitFindPassword(localSubmitDialog.getVerifyModel().getUser(), new SubmitFindPassCallback(this));
  }
}
