/*
 * Single-method callback that receives a NoxEvent whose payload type T each subinterface fixes.
 */
package com.telvovex.sdk.export.listener;

/**
 * Result callback of every NoxSDKPlatform call.
 */
public interface NoxEventListener<T> {

    void finish(NoxEvent<T> event);

}
