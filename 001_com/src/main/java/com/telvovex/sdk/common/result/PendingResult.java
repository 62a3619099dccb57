/*
 * Extends ApiResult with the ConfigCallback the result must reach and a map of extra strings, so
 * one object carries everything the receiver needs. The receiver reads the extras, builds the
 * result with toResult or its own, then calls deliver or complete to pass it on.
 */
package com.telvovex.sdk.common.result;

import com.telvovex.sdk.config.callback.ConfigCallback;

/**
 * 待回传的结果：结果连同回调一起经Handler消息传递，在目标线程上交给回调.
 */
public class PendingResult<T> extends ApiResult<T> {

    /**
     * May be null; every constructor accepts it as given.
     */
    private ConfigCallback callback;
    /**
     * Keys are unique: adding the same key again replaces the earlier value, and getExtra returns
     * null for a key never added.
     */
    private final java.util.Map<String, String> extras = new java.util.HashMap<String, String>();

    public PendingResult(ConfigCallback callback) {
        this.callback = callback;
    }

    public PendingResult(T data, ConfigCallback callback) {
        setData(data);
        this.callback = callback;
    }

    public PendingResult(int code, T data, ConfigCallback callback) {
        super(code);
        setData(data);
        this.callback = callback;
    }

    /**
     * Same as getData.
     */
    public T getEntity() {
        return getData();
    }

    public ConfigCallback getCallback() {
        return this.callback;
    }

    /**
     * Extra text that goes with the result to the handler (e.g. "bindAlertText").
     */
    public void addExtra(String key, String value) {
        this.extras.put(key, value);
    }

    public String getExtra(String key) {
        return this.extras.get(key);
    }

    /**
     * A plain ApiResult with this result's code, message and data.
     */
    public ApiResult<T> toResult() {
        // Copies only code, message and data; type, description, the data list and the extras are
        // not carried over.
        ApiResult<T> result = new ApiResult<T>(getCode(), getMessage());
        result.setData(getData());
        return result;
    }

    /**
     * Same as toResult.
     */
    public ApiResult<T> getResult() {
        return toResult();
    }

    /**
     * Hands the result to the callback; a null callback is skipped.
     */
    @SuppressWarnings("unchecked")
    public void deliver(ApiResult<T> result) {
        // With no callback, delivering does nothing instead of failing.
        if (this.callback != null) {
            this.callback.finish(result);
        }
    }

    /**
     * Same as deliver.
     */
    public void complete(ApiResult<T> result) {
        deliver(result);
    }
}
