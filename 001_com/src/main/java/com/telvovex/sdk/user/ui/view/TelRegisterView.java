/*
 * Drives the phone registration form inside a register dialog, where the user enters a phone
 * number, a code sent to it and a password. setDialog and bindViews must both run before any
 * click; bindViews routes every button and agreement view to onClick. The code button and the
 * finish button each validate what they need. Only if the dialog's progress handler is idle do
 * they start it, store a new user in the register manager, and ask the presenter to send a code or
 * submit. stopCodeTimer and setCodeState let other code drive the code button and do nothing
 * before bindViews.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.share.ui.widget.CodeButton;
import com.telvovex.sdk.share.ui.widget.CodeButton.CodeButtonState;
import com.telvovex.sdk.share.ui.widget.ToggleImageView;
import com.telvovex.sdk.user.ui.model.RegisterManager;
import com.miralor.client.entity.KSUserEntity;

/**
 * 手机注册注视图
 *
 */
public class TelRegisterView implements View.OnClickListener {

    private View rootView;
    private RegisterDialog dialog;

    private EditText telInput;
    private EditText codeInput;
    private TextView agreeText;
    private TextView agreeCatText;
    private ToggleImageView agreeToggle;
    private Button cancelButton;
    private Button finishButton;
    private CodeButton codeButton;
    private EditText passwordInput;

    public final void stopCodeTimer() {
        if (codeButton != null) {
            codeButton.stopTimer();
        }
    }

    public final void bindViews(View view) {
        this.rootView = view;
        telInput = (EditText) rootView.findViewById(R.id.et_tel);
        codeInput = (EditText) rootView.findViewById(R.id.et_code);
        passwordInput = (EditText) rootView.findViewById(R.id.et_pass);
        // Autofill exists from API 26; all three fields and their children are kept out of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            telInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            codeInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            passwordInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        codeButton = (CodeButton) rootView.findViewById(R.id.btn_code);
        // The code button starts in READY and the agreement starts checked each time views are
        // bound.
        codeButton.setState(CodeButtonState.READY);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        finishButton = (Button) rootView.findViewById(R.id.btn_finish);
        agreeText = (TextView) rootView.findViewById(R.id.tv_agree);
        agreeCatText = (TextView) rootView.findViewById(R.id.tv_agree_cat);
        agreeToggle = (ToggleImageView) rootView.findViewById(R.id.toggle_agree);
        agreeToggle.setChecked(true);

        finishButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        agreeCatText.setOnClickListener(this);
        agreeToggle.setOnClickListener(this);
    }

    public final void setCodeState(CodeButtonState state) {
        if (codeButton != null) {
            codeButton.setState(state);
        }
    }

    public final void setDialog(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // The toggle and its label share one case, so tapping either flips the agreement.
        switch (view.getId()) {
            case R.id.toggle_agree:
            case R.id.tv_agree:
                agreeToggle.toggle();
                break;
            // Opens the agreement page in the dismiss callback's activity with a localized title.
            case R.id.tv_agree_cat:
                DialogHelper.getInstance()
                        .showWebPage(dialog.getDismissCallback().getActivity(),
                                "http://huodong.example/sdk/agreements",
                                dialog.getDismissCallback().getActivity().getResources()
                                        .getString(R.string.yeshen_agreements), null, null);
                break;

            case R.id.btn_cancel:
                dialog.eventLogger.track("90", "register",
                        "TelRegisterViewAdapter", "btn_cancel");
                dialog.eventLogger.track("register", "click",
                        "TelRegisterViewAdapter", "btn_cancel");
                // Report and track run before back(), while the dialog is still open.
                dialog.getDismissCallback().back();
                break;

            case R.id.btn_finish:
                dialog.eventLogger.track("90", "register",
                        "TelRegisterViewAdapter", "btn_finish");
                dialog.eventLogger.track("register", "click",
                        "TelRegisterViewAdapter", "btn_finish");

                InputFocusHelper.hideKeyboard(this.rootView);

                String error = null;
                Resources res = dialog.getDismissCallback().getActivity().getResources();
                // 依次校验手机号、验证码、密码和协议勾选
                if ((error = SdkHelper.getTelError(res, telInput.getText().toString()
                        .trim())) == null
                        && (error = SdkHelper.getCodeError(res, codeInput.getText()
                        .toString().trim())) == null
                        && (error = SdkHelper.getPasswordError(res, passwordInput.getText()
                        .toString())) == null
                        && !this.agreeToggle.isChecked()) {
                    // Reached only when phone, code and password all pass but the agreement is
                    // unchecked. Otherwise error holds the first failing check's message; a bad
                    // phone number, for example, stops before the code is examined. Phone and code
                    // are trimmed, the password is not.
                    error = res.getString(R.string.error_agree);
                }

                if (error == null) {
                    // A busy handler means a request is already in flight, so the tap is dropped
                    // without a message.
                    if (dialog.getProgressHandler().isIdle()) {
                        dialog.getProgressHandler().start();
                        KSUserEntity user = new KSUserEntity();
                        user.setTelephone(telInput.getText().toString()
                                .trim());
                        // The phone number doubles as the user name, and the phone type is set
                        // along with the user before submitRegister runs.
                        user.setUserName(user.getTelephone());
                        user.setDynamicCode(codeInput.getText()
                                .toString().trim());
                        user.setPassword(passwordInput.getText()
                                .toString());
                        dialog.getRegisterManager().setUser(user);
                        dialog.getRegisterManager().setType(RegisterManager.LoginType.TYPE_PHONE);
                        dialog.getRegisterPresenter().submitRegister();
                    }
                } else {
                    // Any validation error is shown through the handler, and nothing is started.
                    dialog.getProgressHandler().showError(error);
                }
                break;

            case R.id.btn_code:
                InputFocusHelper.hideKeyboard(this.rootView);

                // Only the phone number is checked here, so a code can be requested before the
                // code, password or agreement are filled in. The error variable is the one
                // declared in the finish case, since all cases share the switch's scope.
                String telephone = telInput.getText().toString().trim();
                Resources resource = telInput.getResources();
                if ((error = SdkHelper.getTelError(resource, telephone)) == null) {
                    if (dialog.getProgressHandler().isIdle()) {
                        dialog.getProgressHandler().start();
                        // This user holds only the phone number and replaces whatever the register
                        // manager held; finish later builds a full user of its own.
                        KSUserEntity user = new KSUserEntity();
                        user.setTelephone(telephone);
                        dialog.getRegisterManager().setUser(user);
                        dialog.getRegisterPresenter().sendCode();
                    }
                } else {
                    dialog.getProgressHandler().showError(error);
                }
                break;
        }
    }
}
