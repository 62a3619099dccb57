/*
 * Dialog fragment that asks the user to confirm or cancel, with its title and button labels taken
 * from a DialogTexts object. The cancel button and the back key both record a cancel choice, and
 * the confirm button records a confirm choice. Each of them then removes the dialog through the
 * navigator using the host's activity. The choice is read in onDestroyView, where only a confirm
 * is passed on to the ChoiceListener.
 */
package com.telvovex.sdk.share.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.ui.listener.ChoiceListener;
import com.telvovex.sdk.common.ui.listener.DismissType;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.share.ui.controller.ConfirmChoiceController;
import com.telvovex.sdk.share.ui.model.DialogTexts;

public class ConfirmChoiceDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {

    private ChoiceListener choiceListener;
    private TextView titleView;
    private Button cancelButton;
    private Button confirmButton;
    private DialogTexts data;
    private ConfirmChoiceController host;
    /**
     * Holds the DismissType of the close. It is set just before dismissal so that onDestroyView
     * can read it.
     */
    private int choice;

    /**
     * Starts with empty texts. setData can replace them, but only a call made before onCreateView
     * has any effect, because the views read the texts only there.
     */
    public static ConfirmChoiceDialog newInstance(ConfirmChoiceController host) {
        ConfirmChoiceDialog dialog = new ConfirmChoiceDialog();
        dialog.host = host;
        dialog.data = new DialogTexts();
        return dialog;
    }

    /**
     * Runs from onCreateView after the buttons are found, because it attaches listeners to them.
     */
    @Override
    protected final void bindViews() {
        super.bindViews();
        this.getDialog().setOnKeyListener(this);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    public final void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public final void setData(DialogTexts data) {
        this.data = data;
    }

    /**
     * Lets the host be swapped after creation. Dismissal always uses the current host's activity.
     */
    public final void setHost(ConfirmChoiceController host) {
        this.host = host;
    }

    public final ConfirmChoiceController getController() {
        return this.host;
    }

    public final DialogTexts getData() {
        return this.data;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_cancel:
                this.dismissWithCancel();
                break;
            case R.id.btn_confirm:
                this.dismissWithConfirm();
                break;

        }
    }

    /**
     * Only the back key's down event cancels, so a single press does not dismiss twice. Returning
     * true marks the key as handled.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        boolean handled = false;
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.dismissWithCancel();
            handled = true;
        }

        return handled;
    }

    public void dismissWithCancel() {
        this.choice = DismissType.CANCEL;
        FragmentNavigator.dismissDialog(this.host.getActivity(), this);
    }

    public void dismissWithConfirm() {
        this.choice = DismissType.CONFIRM;
        FragmentNavigator.dismissDialog(this.host.getActivity(), this);
    }

    /**
     * A null listener, or any choice other than CONFIRM, reports nothing. The superclass teardown
     * runs after the listener.
     */
    public void onDestroyView() {
        if (this.choiceListener != null) {
            if (this.choice == DismissType.CONFIRM) {
                this.choiceListener.onConfirm();
            }
        }

        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.view_confirm_choice, container, false);
        this.titleView = (TextView) rootView.findViewById(R.id.tv_title);
        this.cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        this.confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        // An empty label keeps the layout's own button text. The title, by contrast, is set
        // without a check.
        if (SdkHelper.hasText(this.data.getCancelText())) {
            this.cancelButton.setText(this.data.getCancelText());
        }

        if (SdkHelper.hasText(this.data.getConfirmText())) {
            this.confirmButton.setText(this.data.getConfirmText());
        }

        this.bindViews();
        this.titleView.setText(this.data.getTitle());
        return this.rootView;
    }
}
