/*
 * Backs the login dialog, holding it weakly together with the ClientContext looked up from
 * AppContext, and supplies the tasks that do the dialog's work. Each task is created on first use
 * and kept, so repeated calls reuse one instance per action.
 */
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
  private UiTask submitLoginTask;
  private UiTask fastPlayTask;
  private UiTask noxLoginTask;
  private UiTask checkUserTask;
  private UiTask heartBeatTask;
  
  public LoginPresenter(LoginDialog dialog)
  {
    this.dialogRef = new WeakReference<>(dialog);
    this.userContext = ((ClientContext)AppContext.get("user_context"));
    new WeakHandler<>(this);
  }
  
  /**
   * Order matters here. The preload task works on the dialog synchronously, before the local user
   * query starts. The dialog must still be held when this is called, because the preload reads it
   * directly.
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
   * submitLogin runs SubmitLoginTask, while fastPlay runs CreateGuestTask.
   */
  public final void submitLogin()
  {
    if (this.submitLoginTask == null) {
      this.submitLoginTask = new SubmitLoginTask(this);
    }
    this.submitLoginTask.execute();
  }
  
  /**
   * Unlike submitLogin and fastPlay, the heartbeat, user check and login task getters only build
   * and return their task. The caller decides when to run it.
   */
  public final UiTask getHeartBeatTask()
  {
    if (this.heartBeatTask == null) {
      this.heartBeatTask = new HeartBeatTask(this);
    }
    return this.heartBeatTask;
  }
  
  public final UiTask getCheckUserTask()
  {
    if (this.checkUserTask == null) {
      this.checkUserTask = new CheckUserTask(this);
    }
    return this.checkUserTask;
  }
  
  public final void fastPlay()
  {
    if (this.fastPlayTask == null) {
      this.fastPlayTask = new CreateGuestTask(this);
    }
    this.fastPlayTask.execute();
  }
  
  public final UiTask getNoxLoginTask()
  {
    if (this.noxLoginTask == null) {
      this.noxLoginTask = new NoxLoginTask(this);
    }
    return this.noxLoginTask;
  }
}
