package com.telvovex.plugin.api.callback;

/**
 * 请求成功的回调.
 */
public interface ResultCallback<V> {

    void onSuccess();
}
