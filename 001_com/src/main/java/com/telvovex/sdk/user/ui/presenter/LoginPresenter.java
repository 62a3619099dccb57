package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.user.ClientContext;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.Logger;

import java.lang.ref.WeakReference;

public class LoginPresenter
{
  public static final String TAG = LoginPresenter.class.getName();
  boolean autoLoginFlag = false;
  public WeakReference<LoginDialog> dialogRef;
  public ClientContext userContext;
  private UiTask preloadTask;
  private UiTask loadTask;
  private UiTask checkTask;
  private UiTask submitTask;
  private UiTask registerTask;
  private UiTask heartBeatTask;
  private UiTask dialogTask;
  
  public LoginPresenter(LoginDialog paramLoginDialog)
  {
    this.dialogRef = new WeakReference<>(paramLoginDialog);
    this.userContext = ((ClientContext)AppContext.get("user_context"));
    new WeakHandler<>(this);
  }
  
  /**
   * The preload step fills in the local users first, then the query task runs.
   */
  public final void runLoad()
  {
    Logger.debug(TAG, "runLoad");
    if (this.preloadTask == null) {
      this.preloadTask = new LoginPreloadTask(this);
    }
    this.preloadTask.execute();
    if (this.loadTask == null) {
      this.loadTask = new QueryLocalUsersTask(this);
    }
    this.loadTask.execute();
  }
  
  /**
   * submitCheck runs SubmitLoginTask, while submit runs CreateGuestTask.
   */
  public final void submitCheck()
  {
    if (this.checkTask == null) {
      this.checkTask = new SubmitLoginTask(this);
    }
    this.checkTask.execute();
  }
  
  /**
   * The getters do not match the fields: getRegisterTask caches CheckUserTask in heartBeatTask,
   * and getHeartBeatTask caches NoxLoginTask in registerTask. getDialogTask returns a
   * HeartBeatTask.
   */
  public final UiTask getDialogTask()
  {
    if (this.dialogTask == null) {
      this.dialogTask = new HeartBeatTask(this);
    }
    return this.dialogTask;
  }
  
  public final UiTask getRegisterTask()
  {
    if (this.heartBeatTask == null) {
      this.heartBeatTask = new CheckUserTask(this);
    }
    return this.heartBeatTask;
  }
  
  public final void submit()
  {
    if (this.submitTask == null) {
      this.submitTask = new CreateGuestTask(this);
    }
    this.submitTask.execute();
  }
  
  public final UiTask getHeartBeatTask()
  {
    if (this.registerTask == null) {
      this.registerTask = new NoxLoginTask(this);
    }
    return this.registerTask;
  }
}
