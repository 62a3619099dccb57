/*
 * Shows the anti-indulgence tip dialog. newInstance wires a model, a text holder and a presenter,
 * and onActivityCreated rebuilds any of them left null. onCreateView inflates the layout and
 * raises a flag. onStart consumes that flag: it looks up the tip text and quit button and binds
 * them once per inflated view. The quit button's listener reaches back into the package-private
 * presenter field.
 */
package com.telvovex.sdk.user.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.user.ui.context.DialogModel;
import com.telvovex.sdk.user.ui.model.TokenHolder;
import com.telvovex.sdk.user.ui.presenter.AntiIndulgencePresenter;
import com.telvovex.sdk.utils.Logger;

/**
 * 防沉迷提示对话框
 *
 */
public class AntiIndulgenceDialog extends CommonDialog {

    private TextView tipsView;
    private Button quitButton;
    private DialogModel model;
    private TokenHolder textProvider;
    private boolean viewCreated = false;

    public static AntiIndulgenceDialog newInstance(DialogModel dialogModel) {
        AntiIndulgenceDialog dialog = new AntiIndulgenceDialog();
        dialog.model = dialogModel;
        dialog.textProvider = new TokenHolder();
        dialog.presenter = new AntiIndulgencePresenter(dialog);
        return dialog;
    }

    /**
     * Package-private so AntiIndulgenceClickListener can call load() on it; null until newInstance
     * or onActivityCreated sets it.
     */
    AntiIndulgencePresenter presenter;

    @Override
    protected final void bindViews() {
        super.bindViews();

        // tipsView and quitButton must already be found, so this runs only from onStart after the
        // findViewById calls.
        tipsView.setText(this.getTextProvider().getToken());
        quitButton.setOnClickListener(new AntiIndulgenceClickListener(this));
    }

    public final TokenHolder getTextProvider() {
        return textProvider;
    }

    public final DialogModel getModel() {
        return model;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An instance the system recreates without newInstance arrives with these fields null; the
        // defaults here keep bindViews and the click listener from failing.
        if (model == null) {
            this.model = DialogModel.create(this.activity);
        }
        if (textProvider == null) {
            this.textProvider = new TokenHolder();
        }
        if (this.presenter == null) {
            this.presenter = new AntiIndulgencePresenter(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.nox_dialog_anti_indulgence, container,
                false);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onStart() {
        Logger.log(TAG, "onStart");

        // 视图新建后只初始化一次
        if (viewCreated) {
            View view = this.rootView;
            tipsView = (TextView) view.findViewById(R.id.tv_ai_tips);
            quitButton = (Button) view.findViewById(R.id.btn_ai_quit);
            this.bindViews();
            // Clearing the flag stops a later onStart from binding again until onCreateView
            // inflates a new view.
            viewCreated = false;
        }

        super.onStart();
    }
}
