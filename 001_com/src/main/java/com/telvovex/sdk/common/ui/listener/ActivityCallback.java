package com.telvovex.sdk.common.ui.listener;

import com.telvovex.sdk.common.result.ApiResult;

/**
 * Carries the result of a NoxActivity screen back to the caller that opened it.
 */
public interface ActivityCallback {
    /**
     * Called as the activity goes away, with the result the screen set (null if it set none).
     */
    void onFinish(ApiResult result);
}
