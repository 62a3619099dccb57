/*
 * A static helper that calls AssetManager's addAssetPath by reflection, passing the app's own
 * package resource path; any failure is logged and otherwise ignored.
 */
package com.telvovex.sdk.share.ui.format;

import android.content.Context;
import android.content.res.AssetManager;

import com.telvovex.sdk.utils.Logger;

import java.lang.reflect.Method;

/**
 * Creating a WebView adds the WebView package to the asset paths; this puts the SDK's own package
 * back into the context's assets, so its resources are still found.
 */
public final class AssetReloader {
    private static final String TAG = AssetReloader.class.getName();

    private AssetReloader() {
    }

    public static void reload(Context context) {
        try {
            AssetManager assets = context.getAssets();
            // The method is looked up by name at run time, so if it is missing the exception lands
            // in the catch below and reload just logs it.
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assets, context.getPackageResourcePath());
        } catch (Exception e) {
            Logger.error(TAG, "reload assets: " + e);
        }
    }
}
