/*
 * Presenter for a registration dialog that holds the dialog weakly, together with the
 * ClientContext fetched from AppContext under "user_context". Its tasks and its form callback are
 * created on first use and then kept. Repeated sendCode or submitRegister calls therefore run the
 * same SendCodeTask or RegisterTask instance.
 */
package com.telvovex.sdk.user.ui.login2;

import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.user.ClientContext;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

import java.lang.ref.WeakReference;

public class RegisterPresenter {

  public static final String TAG = RegisterPresenter.class.getName();

  private OnActionListener formCallback;

  private UiTask registerAction;
  private UiTask codeAction;

  WeakReference<RegisterDialog> dialogRef;
  ClientContext clientContext;

  public RegisterPresenter(final RegisterDialog registerDialog) {
    dialogRef = new WeakReference<RegisterDialog>(registerDialog);
    // The cast assumes a ClientContext is registered under this key; any other type throws
    // ClassCastException.
    clientContext = (ClientContext) AppContext.get("user_context");
  }

  public final void sendCode() {
    if (codeAction == null) {
      codeAction = new SendCodeTask(this);
    }
    codeAction.execute();
  }

  public final void submitRegister() {
    if (registerAction == null) {
      registerAction = new RegisterTask(this);
    }

    registerAction.execute();
  }

  public final OnActionListener getFormCallback() {
    if (formCallback == null) {
      formCallback = new RegisterFormCallback(this);
    }

    return formCallback;
  }
}  // class: RegisterPresenter
