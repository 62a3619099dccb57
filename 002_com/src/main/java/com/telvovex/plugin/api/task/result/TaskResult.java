/*
 * Wraps a ResponseHolder made from a code and message; getCode reads the code back and getData
 * asks the holder to convert the body.
 */
package com.telvovex.plugin.api.task.result;

import com.telvovex.lib.common.response.ResponseHolder;

/**
 * ResponseHolder with a typed read of the body.
 */
public final class TaskResult {

    private final ResponseHolder holder;

    public TaskResult(int code, String message) {
        this.holder = new ResponseHolder(code, message);
    }

    public int getCode() {
        return this.holder.getCode();
    }

    /**
     * The body as cls, or null when it cannot be read as one.
     */
    public <T> T getData(Class<T> cls) {
        Object data = this.holder.convert(cls);
        // isInstance is false for null and for any other type, so a failed or mismatched
        // conversion returns null instead of throwing on the cast.
        return cls.isInstance(data) ? cls.cast(data) : null;
    }
}
