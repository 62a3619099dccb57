/*
 * Holds one result for a NoxEventListener: an int status, a message and a payload of type T. The
 * constructor is the only place these fields are set, since there are no setters.
 */
package com.telvovex.sdk.export.listener;

/**
 * Result of a NoxSDKPlatform call: the status code, its message and the object it concerns.
 */
public class NoxEvent<T> {

    private int status;
    private String message;
    private T object;

    public NoxEvent(int status, String message, T object) {
        this.status = status;
        this.message = message;
        this.object = object;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }
}
