/*
 * Drives the account-name registration form inside a register dialog. setDialog and bindViews must
 * both run before any click, because onClick reads the dialog and the bound views; bindViews
 * routes every button and agreement view to this onClick. Finishing validates the fields. If the
 * dialog's progress handler is idle, it starts the handler, gives a new user to the register
 * manager with the email type, and has the presenter submit.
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
import com.telvovex.sdk.share.ui.widget.ToggleImageView;
import com.telvovex.sdk.user.ui.model.RegisterManager;
import com.miralor.client.entity.KSUserEntity;

/**
 * 账号注册注视图
 *
 */
public final class NameRegisterView implements View.OnClickListener {

    private View rootView;
    private RegisterDialog dialog;

    private TextView agreeText;
    private TextView agreeCatText;
    private ToggleImageView agreeToggle;
    private Button cancelButton;
    private Button finishButton;
    /**
     * Package-private so NameFocusRunnable can reach it.
     */
    EditText nameInput;
    private EditText passwordInput;

    /**
     * 让输入账号聚焦
     */
    public final void requestNameFocus() {
        // Posting defers focus until the view's queued work has run; before bindViews nameInput is
        // null and nothing happens, and any exception is swallowed.
        try {
            if (nameInput != null) {
                nameInput.post(new NameFocusRunnable(this));
            }
        } catch (Exception e) {
        }
    }

    public final void bindViews(View view) {
        this.rootView = view;
        nameInput = (EditText) rootView.findViewById(R.id.et_name);
        passwordInput = (EditText) rootView.findViewById(R.id.et_pass);
        // Autofill exists from API 26; both fields and their children are kept out of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nameInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            passwordInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        finishButton = (Button) rootView.findViewById(R.id.btn_finish);
        agreeText = (TextView) rootView.findViewById(R.id.tv_agree);
        agreeCatText = (TextView) rootView.findViewById(R.id.tv_agree_cat);
        agreeToggle = (ToggleImageView) rootView.findViewById(R.id.toggle_agree);
        // The agreement starts checked, so finishing needs no extra tap unless the user unchecks
        // it.
        agreeToggle.setChecked(true);

        finishButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        agreeCatText.setOnClickListener(this);
        agreeToggle.setOnClickListener(this);
        nameInput.setKeyListener(new NameKeyListener(this));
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
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.toggle_agree:
            // The toggle and its label share one case, so tapping either flips the agreement.
            case R.id.tv_agree:
                agreeToggle.toggle();
                break;

            case R.id.tv_agree_cat:
                // Opens the agreement page in the dismiss callback's activity, with a localized
                // title taken from its resources.
                DialogHelper.getInstance()
                        .showWebPage(this.dialog.getDismissCallback().getActivity(),
                                "http://huodong.example/sdk/agreements",
                                this.dialog.getDismissCallback().getActivity().getResources()
                                        .getString(R.string.yeshen_agreements), null, null);
                break;

            // Report and track run before back(), while the dialog is still open.
            case R.id.btn_cancel:
                dialog.eventLogger.track("90", "register",
                        "NameRegisterViewAdapter", "btn_cancel");
                dialog.eventLogger.track("register", "click",
                        "NameRegisterViewAdapter", "btn_cancel");
                dialog.getDismissCallback().back();
                break;

            case R.id.btn_finish:
                dialog.eventLogger.track("90", "register",
                        "NameRegisterViewAdapter", "btn_finish");
                dialog.eventLogger.track("register", "click",
                        "NameRegisterViewAdapter", "btn_finish");

                InputFocusHelper.hideKeyboard(this.rootView);

                String error = null;
                Resources res = this.dialog.getDismissCallback().getActivity().getResources();

                // 依次校验账号、密码和协议勾选
                if ((error = SdkHelper.getUserNameError(res, nameInput.getText().toString()
                        .trim())) == null
                        && (error = SdkHelper.getPasswordError(res, passwordInput.getText()
                        .toString())) == null) {
                    // Each check runs only if the earlier one passed, and the first error wins; a
                    // blank name, for example, reports the name error and leaves the password
                    // unchecked. The name is trimmed but the password is not.
                    if (!agreeToggle.isChecked()) {
                        error = res.getString(R.string.error_agree);
                    }
                }

                if (error == null) {
                    // A busy handler means a request is already running, so a repeat tap is
                    // ignored without any message.
                    if (dialog.getProgressHandler().isIdle()) {
                        dialog.getProgressHandler().start();
                        // The user gets the same trimmed name and raw password that passed
                        // validation; the register manager must hold it before submitRegister
                        // runs.
                        KSUserEntity user = new KSUserEntity();
                        user.setUserName(nameInput.getText().toString()
                                .trim());
                        user.setPassword(passwordInput.getText()
                                .toString());
                        dialog.getRegisterManager().setUser(user);
                        dialog.getRegisterManager().setType(RegisterManager.LoginType.TYPE_EMAIL);
                        dialog.getRegisterPresenter().submitRegister();
                    }
                } else {
                    // A validation failure skips the progress start and shows its message through
                    // the handler.
                    dialog.getProgressHandler().showError(error);
                }
                break;
        }
    }
}
