/*
 * Requests the SDK config through the presenter's ConfigContext and leaves the reply to
 * FindPassConfigCallback, which reaches the dialog through this task's presenter.
 */
package com.telvovex.sdk.user.ui.presenter;

import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.config.entity.NoxConfigEntity;

final class FindPassConfigTask
  extends UiTask<NoxConfigEntity>
{
  final FindPassPresenter presenter;
  
  FindPassConfigTask(FindPassPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void execute()
  {
    this.presenter.configContext.findSDKConfig(new FindPassConfigCallback(this));
  }
}
