/*
 * Narrows ApiRequest's entity getter to the subclass's entity type T through an unchecked cast.
 */
package com.telvovex.plugin.core;

import com.telvovex.sdk.common.http.ApiRequest;
import com.miralor.client.entity.KSBaseEntity;

/**
 * ApiRequest typed by its entity.
 */
public class RequestEntity<T extends KSBaseEntity> extends ApiRequest {

    @SuppressWarnings("unchecked")
    @Override
    public T getEntity() {
        return (T) super.getEntity();
    }
}
