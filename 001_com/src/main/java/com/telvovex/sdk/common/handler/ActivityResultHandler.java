/*
 * Subclasses get only the returned Intent, not the request or result codes.
 */
package com.telvovex.sdk.common.handler;

import android.content.Intent;

/**
 * 接收支付控件等外部Activity返回的结果，由BaseService保存，NoxActivity的页面在onActivityResult时交给它
 */
public abstract class ActivityResultHandler {

    public abstract void onActivityResult(Intent intent);
}
