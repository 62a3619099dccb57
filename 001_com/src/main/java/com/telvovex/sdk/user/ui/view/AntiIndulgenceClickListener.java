/*
 * Forwards a click on the anti-indulgence dialog's quit button to its presenter's load(), reading
 * the presenter at click time.
 */
package com.telvovex.sdk.user.ui.view;

import android.view.View;

final class AntiIndulgenceClickListener implements View.OnClickListener {

    private AntiIndulgenceDialog dialog;

    AntiIndulgenceClickListener(AntiIndulgenceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.presenter.load();
    }
}
