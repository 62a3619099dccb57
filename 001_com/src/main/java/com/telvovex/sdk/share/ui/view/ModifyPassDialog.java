/*
 * A dialog where the user enters the current and the new password. onCreateView inflates the
 * layout, finds the two inputs and two buttons, then binds the listeners. Finish checks both
 * passwords, stores a KSUserEntity in the shared UserData and calls the presenter's submit, while
 * the LoadingDialog shows errors and progress. Cancel, the back key and dismissWithResult all
 * dismiss through FragmentNavigator on the controller's activity.
 */
package com.telvovex.sdk.share.ui.view;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.ui.helper.InputFocusHelper;
import com.telvovex.sdk.common.ui.helper.LoadingDialog;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.share.ui.controller.ModifyPassController;
import com.telvovex.sdk.share.ui.model.UserData;
import com.telvovex.sdk.share.ui.presenter.ModifyPassPresenter;
import com.miralor.client.entity.KSUserEntity;

/**
 * The change-password form: the current password and the new one.
 */
public class ModifyPassDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {

    private ModifyPassController host;
    private UserData data;
    private ModifyPassPresenter presenter;
    private LoadingDialog loading;

    private EditText passInput;
    private EditText newPassInput;
    private Button cancelButton;
    private Button finishButton;

    /**
     * Builds the dialog with its controller, a fresh UserData, a presenter holding this dialog and
     * a loading dialog on the controller's activity; the implicit no-argument constructor leaves
     * all of these null.
     */
    public static ModifyPassDialog newInstance(ModifyPassController host) {
        ModifyPassDialog dialog = new ModifyPassDialog();
        dialog.host = host;
        dialog.data = new UserData();
        dialog.presenter = new ModifyPassPresenter(dialog);
        dialog.loading = LoadingDialog.create(host.getActivity());
        return dialog;
    }

    public final ModifyPassController getController() {
        return this.host;
    }

    public final LoadingDialog getLoading() {
        return this.loading;
    }

    public final UserData getData() {
        return this.data;
    }

    @Override
    protected final void bindViews() {
        super.bindViews();
        this.getDialog().setOnKeyListener(this);
        this.cancelButton.setOnClickListener(this);
        this.finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click that is not cancel is handled as finish, since only the two buttons get this
        // listener.
        if (view.getId() == R.id.btn_cancel) {
            FragmentNavigator.dismissDialog(this.host.getActivity(), this);
            return;
        }
        InputFocusHelper.hideKeyboard(this.rootView);
        // Both inputs are trimmed, so surrounding spaces never reach the checks or the entity.
        String pass = this.passInput.getText().toString().trim();
        String newPass = this.newPassInput.getText().toString().trim();
        Resources resources = this.host.getActivity().getResources();
        // The current password is checked first and the new one only if it passed, so just the
        // first error shows; a null result means valid.
        String errMsg = SdkHelper.getPasswordError(resources, pass);
        if (errMsg == null) {
            errMsg = SdkHelper.getPasswordError(resources, newPass);
        }
        if (errMsg != null) {
            this.loading.showError(errMsg);
        } else if (this.loading.isIdle()) {
            this.loading.start();
            // A fresh entity carries only the two passwords, and it is put into UserData before
            // submit is called.
            KSUserEntity user = new KSUserEntity();
            user.setPassword(pass);
            user.setNewPassword(newPass);
            this.data.setUser(user);
            this.presenter.submit();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Acting on ACTION_DOWN alone means one back press dismisses once, not on both down and
        // up; other keys return false and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            FragmentNavigator.dismissDialog(this.host.getActivity(), this);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call's view is not used; this dialog inflates its own layout into the
        // inherited rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.view_modify_pass, container, false);
        this.passInput = (EditText) rootView.findViewById(R.id.et_pass);
        this.newPassInput = (EditText) rootView.findViewById(R.id.et_new_pass);
        this.cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        this.finishButton = (Button) rootView.findViewById(R.id.btn_finish);
        // Must follow the lookups above, because bindViews sets listeners on the buttons.
        this.bindViews();
        return this.rootView;
    }

    /**
     * Dismisses the same way cancel does; no result is handed anywhere here.
     */
    public final void dismissWithResult() {
        FragmentNavigator.dismissDialog(this.host.getActivity(), this);
    }
}
