/*
 * Closes the activity when the bind-phone dialog ends, passing a result on only when one arrives.
 */
package com.telvovex.sdk.ui.common.activity;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.DialogListener;

/**
 * Ends the bind-phone screen: its result (the bound user) becomes the activity's result.
 */
final class BindTelListener implements DialogListener {
    private NoxActivity activity;

    BindTelListener(NoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {
        activity.setHostData(result);
        activity.finish();
    }

    @Override
    public void onCancel() {
        // Cancel closes without setting host data, so the activity's result is left untouched.
        activity.finish();
    }
}
