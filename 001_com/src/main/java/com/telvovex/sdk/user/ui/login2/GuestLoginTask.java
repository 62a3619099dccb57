/*
 * Shows the logging-in message on the dialog's progress handler, then asks the user context to
 * create a guest account; GuestCreateCallback receives the reply and continues the flow.
 */
package com.telvovex.sdk.user.ui.login2;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.user.ui.presenter.LoginPresenter;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.miralor.client.entity.KSUserEntity;

final class GuestLoginTask extends UiTask<KSUserEntity> {

  final LoginPresenter presenter;

  GuestLoginTask(final LoginPresenter loginPresenter) {
    presenter = loginPresenter;
  }

  @Override
  public final void execute() {
    // Precondition: the dialog must still be reachable through the weak reference, because execute
    // dereferences it without a null check.
    LoginDialog loginDialog = presenter.dialogRef.get();
    Resources resources = loginDialog.getLoginCallback().getActivity().getResources();
    loginDialog.getProgressHandler().showLoading(resources.getString(R.string.msg_logining));
    presenter.userContext.createGuest(new GuestCreateCallback(this));
  }
}
