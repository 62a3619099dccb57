/*
 * Starts a password change. It shows a submitting message on the dialog, then passes the user held
 * in the dialog data to the user service. ModifyPassSubmitCallback handles the reply.
 */
package com.telvovex.sdk.share.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.task.UiTask;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;

final class ModifyPassSubmitAction extends UiTask {
    final ModifyPassPresenter presenter;

    ModifyPassSubmitAction(ModifyPassPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        ModifyPassDialog dialog = this.presenter.dialogRef.get();
        Resources resources = dialog.getController().getActivity().getResources();
        dialog.getLoading().showLoading(resources.getString(R.string.msg_submiting));
        // A new callback is made on each call, but every callback refers back to this same action
        // and therefore to the same presenter.
        this.presenter.userContext.changePassword(this.presenter.dialogRef.get().getData().getUser(), new ModifyPassSubmitCallback(this));
    }
}
