/*
 * Keeps the app details given at initialization as one JSON string in a private preferences file.
 */
package com.telvovex.sdk.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * 保存初始化时的应用信息(appId, packageName, appName).
 */
public final class AppInfoStore {

    private static AppInfoStore instance;
    private SharedPreferences prefs;

    private AppInfoStore(Context context) {
        prefs = context.getSharedPreferences("nox_app_info", Context.MODE_PRIVATE);
    }

    public static synchronized AppInfoStore getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the first caller's context does not tie the
            // singleton to an Activity.
            instance = new AppInfoStore(context.getApplicationContext());
        }
        return instance;
    }

    public final void save(JSONObject info) {
        prefs.edit().putString("app_info", info.toString()).apply();
    }
}
