package com.telvovex.sdk.share.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.action.RequestAction;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.miralor.client.entity.KSUserEntity;

final class BindTelSubmitAction extends RequestAction<KSUserEntity> {

    final BindTelPresenter presenter;

    BindTelSubmitAction(BindTelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        // 获取Dialog
        BindTelDialog dialog = this.presenter.dialogRef.get();
        Resources resources = dialog.getHost().getActivity().getResources();
        dialog.getLoading().showLoading(resources.getString(R.string.msg_submiting));
        this.presenter.userContext.submitBindTel((this.presenter.dialogRef.get().getData().getUser()), (new BindTelSubmitCallback(this)));
    }

}
