/*
 * Backs the find-password phone input dialog. It holds the dialog weakly, together with the
 * ClientContext and ConfigContext looked up from AppContext. load fetches the SDK config used for
 * the phone hint, checkPhone runs the phone check, and getSendCodeTask returns a task that sends a
 * verify code without running it. Each task is created on first use and reused after that.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.user.ClientContext;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;
import com.telvovex.sdk.utils.Logger;

import java.lang.ref.WeakReference;

public class FindPassPresenter
{
  public static final String TAG = FindPassPresenter.class.getName();
  WeakReference<FindPassInputTelDialog> dialogRef;
  ClientContext userContext;
  private UiTask loadTask;
  private UiTask checkPhoneTask;
  private UiTask sendCodeTask;
  ConfigContext configContext;
  
  public FindPassPresenter(FindPassInputTelDialog dialog)
  {
    this.dialogRef = new WeakReference<>(dialog);
    this.userContext = ((ClientContext)AppContext.get("user_context"));
    this.configContext = ((ConfigContext)AppContext.get("config_context"));
  }
  
  public final void load()
  {
    Logger.debug(TAG, "runLoad");
    if (this.loadTask == null) {
      this.loadTask = new FindPassConfigTask(this);
    }
    this.loadTask.execute();
  }
  
  public final void checkPhone()
  {
    if (this.checkPhoneTask == null) {
      this.checkPhoneTask = new FindPassCheckPhoneTask(this);
    }
    this.checkPhoneTask.execute();
  }
  
  public final UiTask getSendCodeTask()
  {
    if (this.sendCodeTask == null) {
      this.sendCodeTask = new SendCodeTask(this);
    }
    return this.sendCodeTask;
  }
}
