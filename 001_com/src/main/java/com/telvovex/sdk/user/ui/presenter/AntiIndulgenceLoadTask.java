/*
 * Sends the anti-indulgence submit through the presenter's ClientContext and leaves the reply to
 * AntiIndulgenceLoadCallback, which reaches the presenter through this task.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;

final class AntiIndulgenceLoadTask
  extends UiTask
{
  final AntiIndulgencePresenter presenter;
  
  AntiIndulgenceLoadTask(AntiIndulgencePresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void execute()
  {
    this.presenter.userContext.submitAntiIndulgence(new AntiIndulgenceLoadCallback(this));
  }
}
