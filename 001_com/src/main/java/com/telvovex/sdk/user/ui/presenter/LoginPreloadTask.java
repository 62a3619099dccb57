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
  
  LoginPreloadTask(LoginPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void execute()
  {
    LoginDialog dialog = this.presenter.dialogRef.get();
    // Shows what the store already holds; QueryLocalUsersTask then brings the saved accounts.
    dialog.fillSavedAccount();
    dialog.refreshAccountList();
  }
}
