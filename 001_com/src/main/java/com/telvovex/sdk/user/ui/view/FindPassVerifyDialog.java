/*
 * Lets the user request a verification code, then enter it with a new password for the user held
 * in FindPassVerifyModel. newInstance wires the controller, a fresh model, a
 * FindPassVerifyPresenter built on this dialog and a LoadingDialog. The code button asks the
 * presenter to send a code, and setCodeState lets callers change that button's state. Finish
 * validates the code and then the password locally, and only after both pass does it fill the
 * model's user and call submit. Back and Cancel both call goBack, which tracks the event and has
 * the controller pop to login.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.app.AppContext;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.share.ui.widget.CodeButton;
import com.telvovex.sdk.user.ui.login.FindPassVerifyController;
import com.telvovex.sdk.user.ui.presenter.FindPassVerifyPresenter;
import com.telvovex.sdk.user.ui.model.FindPassVerifyModel;

public class FindPassVerifyDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {

  private FindPassVerifyController flow;
  private FindPassVerifyPresenter presenter;
  private FindPassVerifyModel verifyModel;
  private LoadingDialog loadingHelper;

  private TextView codeSentText;
  private Button finishButton;
  private Button cancelButton;
  private CodeButton codeButton;

  private EditText codeInput;
  private EditText passwordInput;
  private EventTracker tracker;

  public FindPassVerifyDialog() {
    tracker = EventTracker.getInstance(AppContext.getContext());
  }

  /**
   * The model's user is not set here; it must be set before Finish is pressed, because onClick
   * writes into getUser() without a null check.
   */
  public static FindPassVerifyDialog newInstance(final FindPassVerifyController flow) {
    FindPassVerifyDialog dialog = new FindPassVerifyDialog();
    dialog.flow = flow;
    dialog.verifyModel = new FindPassVerifyModel();
    dialog.presenter = new FindPassVerifyPresenter(dialog);
    dialog.loadingHelper = LoadingDialog.create(flow.getActivity());
    return dialog;
  }

  private void goBack() {
    tracker.track("90", "find_pass", getClass().getSimpleName(), "btn_cancel");
    flow.popToLogin();
  }

  @Override
  protected final void bindViews() {
    super.bindViews();
    getDialog().setOnKeyListener(this);
    cancelButton.setOnClickListener(this);
    finishButton.setOnClickListener(this);
    codeButton.setOnClickListener(this);
  }

  public final void setCodeState(final CodeButton.CodeButtonState state) {
    codeButton.setState(state);
  }

  public final FindPassVerifyController getFlow() {
    return this.flow;
  }

  public final FindPassVerifyModel getVerifyModel() {
    return verifyModel;
  }

  public final LoadingDialog getLoadingHelper() {
    return loadingHelper;
  }

  @Override
  public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.btn_code:
        // Unlike Finish and Cancel, this click is not tracked and has no local checks.
        this.presenter.sendVerifyCode();
        break;

      case R.id.btn_finish:
        tracker.track("90", "find_pass", getClass().getSimpleName(), "btn_finish");
        InputFocusHelper.clearFocus(this.rootView);
        Resources resources = this.flow.getActivity().getResources();
        // The code is checked first, and the password is checked only if the code passes, so one
        // error is shown at a time; for example, a bad code and a bad password report only the
        // code error.
        String errorStr = SdkHelper.getCodeError(resources, codeInput.getText().toString().trim());
        if (errorStr == null) {
          // The password is not trimmed, unlike the code, so spaces at either end count toward it.
          errorStr = SdkHelper.getPasswordError(resources, passwordInput.getText().toString());
        }

        if (errorStr != null) {
          loadingHelper.showError(errorStr);
        } else {
          if (loadingHelper.checkNetwork()) {
            loadingHelper.showLoading();
            // The trimmed code and the untrimmed password go into the model's user before submit,
            // which reads them from there.
            verifyModel.getUser().setDynamicCode(codeInput.getText().toString().trim());
            verifyModel.getUser().setPassword(passwordInput.getText().toString());
            presenter.submit();
          }
        }

        break;

      case R.id.btn_cancel:
        goBack();
        break;

      default:
        break;
    }
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    this.rootView = inflater.inflate(R.layout.view_verify_setpass, container, false);
    View view = this.rootView;
    this.codeSentText = (TextView) view.findViewById(R.id.tv_code_send_to_tel);
    this.finishButton = (Button) view.findViewById(R.id.btn_finish);
    this.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
    this.codeButton = (CodeButton) view.findViewById(R.id.btn_code);
    this.codeButton.setState(CodeButton.CodeButtonState.START);
    this.codeInput = (EditText) view.findViewById(R.id.et_code);
    this.passwordInput = (EditText) view.findViewById(R.id.et_pass);
    bindViews();

    // The hint names the target telephone only when the model already has a user with a telephone;
    // code_send_to_tel is a format string that takes that number, and the result is rendered as
    // HTML.
    if (this.verifyModel.getUser() != null && this.verifyModel.getUser().getTelephone() != null) {
      String html = String.format(this.getResources().getString(R.string.code_send_to_tel), verifyModel.getUser().getTelephone());
      codeSentText.setText(Html.fromHtml(html));
    }
    loadingHelper.hide();

    return view;
  }

  @Override
  public void onDestroyView() {
    // Stops the code button's timer before the view is torn down, so it does not keep running
    // against a destroyed view.
    codeButton.stopTimer();
    super.onDestroyView();
  }

  @Override
  public boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
    // Back is handled on ACTION_DOWN only, so one press calls goBack once.
    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
      goBack();
      return true;
    } else {
      return false;
    }
  }
}
