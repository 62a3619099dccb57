/*
 * Holds one KSBaseEntity as the request body: getEntity, getParam and getData return it, and
 * setEntity and setData replace it, so every name refers to the one field.
 */
package com.telvovex.sdk.common.http;

import com.miralor.client.entity.KSBaseEntity;

/**
 * 接口请求参数，作为ApiTask的执行参数.
 */
public class ApiRequest {

    private KSBaseEntity entity;

    public KSBaseEntity getEntity() {
        return this.entity;
    }

    public void setEntity(KSBaseEntity entity) {
        this.entity = entity;
    }

    /**
     * Same value as getEntity.
     */
    public KSBaseEntity getParam() {
        return this.entity;
    }

    /**
     * Same value as getEntity.
     */
    public KSBaseEntity getData() {
        return this.entity;
    }

    public void setData(KSBaseEntity data) {
        this.entity = data;
    }
}
