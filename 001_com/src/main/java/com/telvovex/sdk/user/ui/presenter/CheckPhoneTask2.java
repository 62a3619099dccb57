package com.telvovex.sdk.user.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

final class CheckPhoneTask2
  extends UiTask
{
  final FindPassPresenter presenter;
  
  CheckPhoneTask2(FindPassPresenter paramFindPassPresenter)
  {
    this.presenter = paramFindPassPresenter;
  }
  
  @Override
  public final void execute()
  {
    FindPassInputTelDialog localFindPassInputTelDialog = (FindPassInputTelDialog)this.presenter.dialogRef.get();
    Resources localResources = localFindPassInputTelDialog.getFlow().getActivity().getResources();
    // The loading alert is shown before the request; CheckPhoneCallback2 replaces it with an error
    // or dismisses it.
    localFindPassInputTelDialog.getLoadingHelper().showLoading(localResources.getString(R.string.msg_tel_checking));
    this.presenter.userContext.checkPhoneExist(((FindPassInputTelDialog)this.presenter.dialogRef.get()).getInputModel().getUser(), new CheckPhoneCallback2(this));
  }
}
