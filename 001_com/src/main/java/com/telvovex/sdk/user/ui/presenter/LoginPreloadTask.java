package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.view.LoginDialog;

/**
 * Run from runLoad ahead of QueryLocalUsersTask.
 */
final class LoginPreloadTask
  extends UiTask
{
  private LoginPresenter presenter;
  
  LoginPreloadTask(LoginPresenter paramLoginPresenter)
  {
    this.presenter = paramLoginPresenter;
  }
  
  @Override
  public final void execute()
  {
    LoginDialog localLoginDialog = (LoginDialog)this.presenter.dialogRef.get();
    // Shows what the store already holds; QueryLocalUsersTask then brings the saved accounts.
    localLoginDialog.fillSavedAccount();
    localLoginDialog.refreshAccountList();
  }
}
