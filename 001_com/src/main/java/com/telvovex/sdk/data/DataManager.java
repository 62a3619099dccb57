/*
 * Lazily created holder of a Context.
 */
package com.telvovex.sdk.data;

import android.content.Context;

/**
 * 数据管理. 每个进程一个实例.
 */
public final class DataManager {

    private static DataManager instance;
    private Context context;

    private DataManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored; later calls return that instance and ignore their
     * argument.
     */
    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataManager(context);
        }
        return instance;
    }
}
