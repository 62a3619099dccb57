/*
 * Controller for the name-and-password register form, used through NameRegisterFragment or, below
 * API 17, directly by RegisterDialog. bindViews must run first: it finds the inputs, buttons,
 * agreement texts and toggle, checks the toggle, sets itself as click listener and limits the name
 * to letters and digits. On finish it checks name, password and agreement in that order. If all
 * pass and the loading dialog is idle, it stores a KSUserEntity with TYPE_EMAIL in RegisterManager
 * and calls submitRegister. setRegisterDialog must come before any cancel, finish or
 * agreement-page click, since those read the dialog.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.ui.dialog.DialogHelper;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.share.ui.widget.ToggleImageView;
import com.telvovex.sdk.user.ui.model.RegisterManager;
import com.miralor.client.entity.KSUserEntity;

public final class RegisterClickListener implements View.OnClickListener {

    private View rootView;
    private EditText nameInput;
    private EditText passwordInput;
    private Button cancelButton;
    private Button finishButton;
    private TextView agreeTextView;
    private TextView agreeCategoryView;
    /**
     * 是否同意协议
     */
    private ToggleImageView agreeToggle;
    /**
     * The owning dialog, which supplies the tracker, the register controller, the manager, the
     * presenter and the loading dialog.
     */
    private RegisterDialog registerDialog;

    public final void bindViews(View view) {
        this.rootView = view;
        this.nameInput = (EditText) this.rootView.findViewById(R.id.et_name);
        this.passwordInput = (EditText) this.rootView.findViewById(R.id.et_pass);
        this.cancelButton = (Button) this.rootView.findViewById(R.id.btn_cancel);
        this.finishButton = (Button) this.rootView.findViewById(R.id.btn_finish);
        this.agreeTextView = (TextView) this.rootView.findViewById(R.id.tv_agree);
        this.agreeCategoryView = (TextView) this.rootView.findViewById(R.id.tv_agree_cat);
        this.agreeToggle = (ToggleImageView) this.rootView.findViewById(R.id.toggle_agree);
        // The agreement starts checked, so a user who never touches it passes the agreement check.
        this.agreeToggle.setChecked(true);

        this.finishButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.agreeTextView.setOnClickListener(this);
        this.agreeCategoryView.setOnClickListener(this);
        this.agreeToggle.setOnClickListener(this);

        // Characters other than ASCII letters and digits are rejected from the name field as they
        // are typed.
        this.nameInput.setKeyListener(new AlphanumericKeyListener(this));
    }

    public final void setRegisterDialog(RegisterDialog registerDialog) {
        this.registerDialog = registerDialog;
    }

    @Override
    public final void onClick(View view) {
        // Holds the message of the first failing check; it stays null when the form is valid.
        String registerError = null;
        switch (view.getId()) {
            case R.id.btn_cancel:
                this.registerDialog.eventLogger.track("90", "register", getClass().getSimpleName(), "btn_cancel");
                // Cancel hands navigation to the register controller's back().
                this.registerDialog.getDismissCallback().back();
                return;

            case R.id.btn_finish:
                this.registerDialog.eventLogger.track("90", "register", getClass().getSimpleName(), "btn_finish");
                // 隐藏键盘
                InputFocusHelper.hideKeyboard(this.rootView);

                Resources resources = this.registerDialog.getDismissCallback().getActivity().getResources();
                String userName = this.nameInput.getText().toString().trim();
                String nameError = SdkHelper.getUserNameError(resources, userName);
                // Checks stop at the first error: name, then password, then agreement. For
                // example, a bad name with the agreement unchecked shows only the name error.
                if (nameError != null) {
                    registerError = nameError;
                } else {
                    String passwordError = SdkHelper.getPasswordError(resources, this.passwordInput.getText().toString());
                    if (passwordError != null) {
                        registerError = passwordError;
                    } else if (!this.agreeToggle.isChecked()) {
                        registerError = resources.getString(R.string.error_agree);
                    }
                }

                if (registerError == null) {
                    // When the loading dialog is busy, a valid tap does nothing, so no second
                    // register request starts from here.
                    if (this.registerDialog.getProgressHandler().isIdle()) {
                        this.registerDialog.getProgressHandler().start();
                        KSUserEntity user = new KSUserEntity();
                        // As in the login dialog, the name is trimmed and the password is stored
                        // as typed.
                        user.setUserName(this.nameInput.getText().toString().trim());
                        user.setPassword(this.passwordInput.getText().toString());
                        this.registerDialog.getRegisterManager().setUser(user);
                        // The user and the type are both set on the manager before submitRegister
                        // is called.
                        this.registerDialog.getRegisterManager().setType(RegisterManager.LoginType.TYPE_EMAIL);
                        this.registerDialog.getRegisterPresenter().submitRegister();
                        return;
                    }
                    return;
                }
                // Validation failures are shown through the loading dialog rather than on the
                // fields.
                this.registerDialog.getProgressHandler().showError(registerError);
                return;

            case R.id.tv_agree:
                // Tapping the agreement text flips the toggle exactly as tapping the toggle does.
                this.agreeToggle.toggle();
                return;
            // The page opens through DialogHelper on the controller's activity, with a localized
            // title from the resources.
            case R.id.tv_agree_cat:
                // 显示用户协议
                DialogHelper.getInstance().showWebPage(
                        this.registerDialog.getDismissCallback().getActivity(),
                        "http://act.sdkvendor.example/agreements",
                        this.registerDialog.getDismissCallback().getActivity().getResources()
                                .getString(R.string.yeshen_agreements), null, null);
                return;
            case R.id.toggle_agree:
                this.agreeToggle.toggle();
                return;
        }
    }
}
