/*
 * Runs once the success prompt delay has passed. It hands the auto-login result to the activity,
 * completes the prompt controller if the prompt is still held, and posts DismissPromptRunnable,
 * which starts the user check.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;

final class AutoLoginSuccessRunnable
  implements Runnable
{
  /**
   * Package-visible so that DismissPromptRunnable can reach the presenter through this task.
   */
  final AutoLoginTask task;
  private NoxActivity activity;
  private ApiResult result;
  
  AutoLoginSuccessRunnable(AutoLoginTask paramAutoLoginTask, NoxActivity paramNoxActivity, ApiResult paramApiResult)
  {
    this.task = paramAutoLoginTask;
    this.activity = paramNoxActivity;
    this.result = paramApiResult;
  }
  
  @Override
  public final void run()
  {
    this.activity.onResult(this.result);
    // The prompt may be gone by now; the user check is scheduled either way.
    AutoLoginPrompt prompt = (AutoLoginPrompt)this.task.presenter.promptRef.get();
    if (prompt != null) {
      prompt.getController().complete();
    }
    this.task.presenter.handler.postDelayed(new DismissPromptRunnable(this), 1000L);
  }
}
