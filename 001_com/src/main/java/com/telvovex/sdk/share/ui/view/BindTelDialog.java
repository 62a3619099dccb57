/*
 * Dialog fragment where the user enters a phone number and a verification code to bind them. The
 * code button validates the number and, when no request is running, asks the presenter to check
 * it. The finish button validates both fields and asks the presenter to submit. The presenter's
 * actions drive the shared LoadingDialog and call back into setResult, setCodeButtonState and
 * dismissWithResult. Every close records a reason first, and onDestroyView then reports that
 * reason to the DialogListener.
 */
package com.telvovex.sdk.share.ui.view;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.listener.DialogListener;
import com.telvovex.sdk.common.ui.listener.DismissType;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.share.ui.controller.BindTelController;
import com.telvovex.sdk.share.ui.model.BindTelData;
import com.telvovex.sdk.share.ui.presenter.BindTelPresenter;
import com.telvovex.sdk.share.ui.widget.CodeButton;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

public class BindTelDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {

    private BindTelController host;
    private BindTelData data;
    private BindTelPresenter presenter;
    private LoadingDialog loading;

    private EditText telInput;
    private EditText codeInput;
    private CodeButton codeButton;
    private Button cancelButton;
    private Button finishButton;
    private TextView alertText;

    /**
     * Set by the success listener just before dismissWithResult, then handed to the callback when
     * the view is destroyed.
     */
    private ApiResult result;
    private EventTracker statistics = EventTracker.getInstance(AppContext.getContext());
    private DialogListener callback;
    /**
     * Starts at the int default and is set by dismissWithCancel or dismissWithResult.
     * onDestroyView reports only a RESULT or CANCEL value.
     */
    private int closeReason;

    /**
     * Builds the dialog with empty data, its own presenter and a loading helper tied to the host
     * activity. All of these exist before onCreateView, which reads the data.
     */
    public static BindTelDialog newInstance(BindTelController host) {
        BindTelDialog dialog = new BindTelDialog();
        dialog.host = host;
        BindTelData data = new BindTelData();

        dialog.data = data;
        dialog.presenter = new BindTelPresenter(dialog);
        dialog.loading = LoadingDialog.create(host.getActivity());
        return dialog;
    }

    public final BindTelController getController() {
        return this.host;
    }

    public final LoadingDialog getLoading() {
        return this.loading;
    }

    public final BindTelData getData() {
        return this.data;
    }

    /**
     * Called from onCreateView after the views are looked up, because it registers listeners on
     * those buttons.
     */
    @Override
    protected final void bindViews() {
        super.bindViews();
        this.getDialog().setOnKeyListener(this);
        this.codeButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.finishButton.setOnClickListener(this);
    }


    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_code:
                InputFocusHelper.hideKeyboard(this.rootView);
                String tel = this.telInput.getText().toString().trim();
                // Only the number is checked here. A non-null string from the helper is the error
                // to show, and null means the number is valid.
                String errTel = SdkHelper.getTelError(this.telInput.getResources(), tel);
                if (errTel == null) {
                    // isIdle blocks a second check while one is in flight. A click during a
                    // running request is ignored without any message.
                    if (this.loading.isIdle()) {
                        this.loading.start();
                        // A fresh user holding only the number replaces any earlier data, and the
                        // check action reads the number from there.
                        KSUserEntity user = new KSUserEntity();
                        user.setTelephone(tel);
                        this.data.setUser(user);
                        this.presenter.checkTel();
                    }
                } else {
                    this.loading.showError(errTel);
                }
                break;
            case R.id.btn_cancel:
                this.dismissWithCancel();
                break;
            case R.id.btn_finish:
                // The click is recorded before validation, so invalid attempts are tracked as
                // well.
                this.statistics.track("90", "bind_tel", this.getClass().getSimpleName(), "btn_finish");
                InputFocusHelper.hideKeyboard(this.rootView);
                String tel2 = this.telInput.getText().toString().trim();
                String code = this.codeInput.getText().toString().trim();
                Resources resources = this.host.getActivity().getResources();
                // The number is validated first, and the code is checked only when the number
                // passes, so at most one error is shown. For example, an empty number with a valid
                // code reports only the number error.
                String errMsg = SdkHelper.getTelError(resources, tel2);
                if (errMsg == null) {
                    errMsg = SdkHelper.getCodeError(resources, code);
                }
                if (errMsg == null) {
                    if (this.loading.isIdle()) {
                        this.loading.start();
                        KSUserEntity user = new KSUserEntity();
                        // The inputs are read and trimmed again instead of reusing tel2 and code,
                        // which gives the same text.
                        user.setTelephone(this.telInput.getText().toString().trim());
                        user.setDynamicCode(this.codeInput.getText().toString().trim());
                        this.data.setUser(user);
                        this.presenter.submit();
                    }
                } else {
                    this.loading.showError(errMsg);
                }
        }
    }

    /**
     * Shared by the cancel button and the back key, so both record the same event and the CANCEL
     * reason before the dialog is removed.
     */
    private void dismissWithCancel() {
        this.statistics.track("90", "bind_tel", this.getClass().getSimpleName(), "btn_cancel");
        this.closeReason = DismissType.CANCEL;
        FragmentNavigator.dismissDialog(this.host.getActivity(), this);
    }

    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Stops the code button's timer, then reports the recorded close reason. With no callback, or
     * with any other reason, nothing is reported.
     */
    public void onDestroyView() {
        this.codeButton.stopTimer();
        if (this.callback != null) {
            if (this.closeReason == DismissType.RESULT) {
                this.callback.onResult(this.result);
            } else if (this.closeReason == DismissType.CANCEL) {
                this.callback.onCancel();
            }
        }
        super.onDestroyView();
    }

    public void onDetach() {
        Logger.debug(TAG, "onDetach");
        super.onDetach();
    }

    /**
     * Reacts only to the back key's down event, so the matching up event does not cancel a second
     * time. Returning true marks the key as handled.
     */
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        boolean handled = false;
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.dismissWithCancel();
            handled = true;
        }
        return handled;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.view_bind_tel, container, false);
        this.telInput = (EditText) rootView.findViewById(R.id.et_tel);
        this.codeInput = (EditText) rootView.findViewById(R.id.et_code);
        this.codeButton = (CodeButton) rootView.findViewById(R.id.btn_code);
        this.cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        this.finishButton = (Button) rootView.findViewById(R.id.btn_finish);
        this.alertText = (TextView) rootView.findViewById(R.id.tv_bind_alert);
        this.bindViews();
        // The alert row is shown only for a non-null, non-empty alert. Otherwise it is removed
        // from the layout.
        if (this.data.getAlertText() != null && this.data.getAlertText().length() > 0) {
            this.alertText.setVisibility(View.VISIBLE);
            this.alertText.setText(this.data.getAlertText());
        } else {
            this.alertText.setVisibility(View.GONE);
        }

        return this.rootView;
    }

    public final void setResult(ApiResult result) {
        this.result = result;
    }

    public final void setCallback(DialogListener callback) {
        this.callback = callback;
    }

    /**
     * Used by the send-code action to switch the code button into its START state.
     */
    public final void setCodeButtonState(CodeButton.CodeButtonState state) {
        this.codeButton.setState(state);
    }

    /**
     * Called by the success listener after setResult, so that onDestroyView can pass the stored
     * result to the callback.
     */
    public final void dismissWithResult() {
        this.closeReason = DismissType.RESULT;
        FragmentNavigator.dismissDialog(this.host.getActivity(), this);
    }
}
