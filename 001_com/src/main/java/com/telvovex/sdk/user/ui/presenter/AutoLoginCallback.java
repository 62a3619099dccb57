/*
 * Handles the auto-login reply for the prompt held by the presenter. On status 0 it shows a short
 * success prompt that names the user. After the prompt_delay_time_success interval it posts
 * AutoLoginSuccessRunnable on the presenter's handler. On any other status it closes the prompt's
 * controller.
 */
package com.telvovex.sdk.user.ui.presenter;

import android.app.DialogFragment;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.helper.ActivityHelper;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.share.ui.widget.prompt.WeakSuccessPrompt;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class AutoLoginCallback
  implements ConfigCallback<KSUserEntity>
{
  private AutoLoginTask task;
  
  AutoLoginCallback(AutoLoginTask paramAutoLoginTask)
  {
    this.task = paramAutoLoginTask;
  }
  
  @Override
  public final void finish(ApiResult<KSUserEntity> paramApiResult)
  {
    Logger.debug(AutoLoginPresenter.TAG, "autoLogin status:" + paramApiResult.getStatus());
    // Nothing happens when the prompt has been collected or the user has cancelled it, so a late
    // reply cannot show or close a dialog the user already left.
    if ((this.task.presenter.promptRef.get() == null) || (((AutoLoginPrompt)this.task.presenter.promptRef.get()).isCancelled())) {
      return;
    }
    if (paramApiResult.getStatus() == 0)
    {
      AutoLoginTask localObject = this.task;
      NoxActivity localNoxActivity = ((AutoLoginPrompt)localObject.presenter.promptRef.get()).getController().getActivity();
      // Without an activity the success branch does nothing: no prompt is shown and no
      // AutoLoginSuccessRunnable is posted, so the later user check is not scheduled either.
      if (localNoxActivity != null)
      {
        KSUserEntity localKSUserEntity = ((AutoLoginPrompt)localObject.presenter.promptRef.get()).getModel().getUser();
        WeakSuccessPrompt localWeakSuccessPrompt = WeakSuccessPrompt.newInstance(localNoxActivity);
        localWeakSuccessPrompt.setSuccessText(localKSUserEntity.getUserName() + localNoxActivity.getResources().getString(R.string.msg_autologin_success));
        ActivityHelper.showPrompt(localNoxActivity, (DialogFragment)localObject.presenter.promptRef.get(), localWeakSuccessPrompt);
        localObject.presenter.handler.postDelayed(new AutoLoginSuccessRunnable(localObject, localNoxActivity, paramApiResult), localNoxActivity.getResources().getInteger(R.integer.prompt_delay_time_success));
      }
    }
    else
    {
      ((AutoLoginPrompt)this.task.presenter.promptRef.get()).getController().close();
    }
  }
}
