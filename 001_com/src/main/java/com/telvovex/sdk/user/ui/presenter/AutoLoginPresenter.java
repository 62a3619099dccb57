/*
 * Drives auto-login for a weakly held AutoLoginPrompt, using the UserContext from ServiceLocator
 * and a UiHandler for delayed posts. AutoLoginTask runs first; after a success, the user check
 * task runs, and that check starts the heartbeat task. Each task is built on first use and reused
 * afterwards.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.handler.UiHandler;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.core.ServiceLocator;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;

import java.lang.ref.WeakReference;

public class AutoLoginPresenter
{
  static final String TAG = AutoLoginPresenter.class.getName();
  WeakReference<AutoLoginPrompt> promptRef;
  UserContext userContext;
  UiHandler handler;
  private UiTask autoLoginTask;
  private UiTask heartBeatTask;
  private UiTask userCheckTask;
  /**
   * UserCheckCallback sets this to true on status 10160 and false on status 0; every heartbeat
   * request carries the current value.
   */
  boolean checkFailed = false;
  
  public AutoLoginPresenter(AutoLoginPrompt paramAutoLoginPrompt)
  {
    this.promptRef = new WeakReference<>(paramAutoLoginPrompt);
    this.userContext = ((UserContext)ServiceLocator.get("user_context"));
    this.handler = new UiHandler<>(this);
  }
  
  public final void startAutoLogin()
  {
    if (this.autoLoginTask == null) {
      this.autoLoginTask = new AutoLoginTask(this);
    }
    this.autoLoginTask.execute();
  }
  
  public final UiTask getHeartBeatTask()
  {
    if (this.heartBeatTask == null) {
      this.heartBeatTask = new HeartBeatTask2(this);
    }
    return this.heartBeatTask;
  }
  
  public final UiTask getUserCheckTask()
  {
    if (this.userCheckTask == null) {
      this.userCheckTask = new UserCheckTask(this);
    }
    return this.userCheckTask;
  }
}
