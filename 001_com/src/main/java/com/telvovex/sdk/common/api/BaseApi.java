/*
 * Adapts ApiTask for the payment API classes: getResultClass is final and goes through the
 * overridable getType, and three final methods rename ApiTask's request tag, encryption and
 * signing switches.
 */
package com.telvovex.sdk.common.api;

import com.telvovex.sdk.common.params.CommonParams;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSBaseEntity;

/**
 * ApiTask under the names the payment api classes use.
 */
public abstract class BaseApi<T extends KSBaseEntity, V extends KSBaseEntity> extends ApiTask<T, V> {

    protected BaseApi(CommonParams params, String name) {
        super(params, name);
    }

    /**
     * The result entity class; by default the last type argument, as in ApiTask.
     */
    protected Class<V> getType() {
        // super is required: a plain getResultClass() call would reach the final override below
        // and recurse without end.
        return super.getResultClass();
    }

    @Override
    protected final Class<V> getResultClass() {
        return getType();
    }

    public final void setCreateMethod(String tag) {
        setRequestTag(tag);
    }

    public final void disableEncrypt() {
        disableEncryption();
    }

    public final void disableSignCheck() {
        disableSigning();
    }
}
