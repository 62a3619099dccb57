/*
 * Abstract step whose progress is kept in public bit fields.
 */
package com.telvovex.sdk.common.ui.task;

/**
 * One step of a screen: a request or a view action started by execute(). Its callback marks it
 * done through the completion bits: requestBit once the request came back, resultBit once it
 * succeeded.
 */
public abstract class UiTask<T> {
    public int requestBit = 1;
    public int resultBit = 2;
    public int completedMask;
    public int idle;
    public int state = idle;

    public abstract void execute();

    /**
     * Checks requestBit only: completedMask 2 gives false, while 1 or 3 gives true.
     */
    public boolean isDone() {
        return (completedMask & requestBit) != 0;
    }
}
