/*
 * Backs the find-password verify dialog, holding it weakly along with the ClientContext from
 * AppContext. sendVerifyCode runs SendVerifyCodeTask, which sends a code for the model's user and
 * sets the code button to START. submit runs SubmitFindPassTask, whose callback reports the
 * outcome. Both tasks are built on the first call and reused.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.user.ClientContext;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;

import java.lang.ref.WeakReference;

public class FindPassVerifyPresenter
{
  public static final String TAG = FindPassVerifyPresenter.class.getName();
  WeakReference<FindPassVerifyDialog> dialogRef;
  ClientContext userContext;
  private UiTask submitTask;
  private UiTask sendCodeTask;
  
  public FindPassVerifyPresenter(FindPassVerifyDialog dialog)
  {
    this.dialogRef = new WeakReference<>(dialog);
    this.userContext = ((ClientContext)AppContext.get("user_context"));
  }
  
  public final void sendVerifyCode()
  {
    if (this.sendCodeTask == null) {
      this.sendCodeTask = new SendVerifyCodeTask(this);
    }
    this.sendCodeTask.execute();
  }
  
  public final void submit()
  {
    if (this.submitTask == null) {
      this.submitTask = new SubmitFindPassTask(this);
    }
    this.submitTask.execute();
  }
}
