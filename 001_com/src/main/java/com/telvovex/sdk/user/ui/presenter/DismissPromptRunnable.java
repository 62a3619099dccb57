/*
 * Posted one second after AutoLoginSuccessRunnable runs. It starts the presenter's user check
 * task, which it reaches through that runnable's task.
 */
package com.telvovex.sdk.user.ui.presenter;

final class DismissPromptRunnable
  implements Runnable
{
  private AutoLoginSuccessRunnable successRunnable;
  
  DismissPromptRunnable(AutoLoginSuccessRunnable paramAutoLoginSuccessRunnable)
  {
    this.successRunnable = paramAutoLoginSuccessRunnable;
  }
  
  @Override
  public final void run()
  {
    this.successRunnable.task.presenter.getUserCheckTask().execute();
  }
}
