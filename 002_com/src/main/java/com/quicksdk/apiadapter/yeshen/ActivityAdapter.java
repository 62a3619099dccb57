/*
 * Connects the host game's application and activity lifecycle to the channel platform SDK.
 * onApplicationInit must run first: it stores the application context used by getResId and builds
 * the shared TAG that the other adapters copy. onResume, onPause and onDestroy forward to the
 * platform singleton inside try blocks, so a platform exception is logged instead of reaching the
 * caller. The remaining callbacks only log. One shared instance is reached through getInstance.
 */
package com.quicksdk.apiadapter.yeshen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telvovex.sdk.NoxSDKPlatform;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * Activity适配器
 */
public class ActivityAdapter implements IActivityAdapter {
    /**
     * Static, so getResId can resolve resources without an instance; set in onApplicationInit and
     * cleared in onDestroy.
     */
    private static Context mContext;

    public static String TAG = "";

    /**
     * 获取指定资源id.
     *
     * @param name    资源名
     * @param defType 资源类型
     *
     * @return 资源id
     */
    public static int getResId(String name, String defType) {
        // Looks the name up in the app's own package, and Android returns 0 when no resource
        // matches. Throws NullPointerException if called before onApplicationInit or after
        // onDestroy, because mContext is null then.
        return mContext.getResources().getIdentifier(name, defType,
                mContext.getPackageName());
    }

    @Override
    public void onApplicationInit(Context context) {
        mContext = context;

        // With a configured channel name of "abc" the tag becomes "channel.abc"; until this runs
        // TAG stays empty.
        TAG = "channel."
                + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(TAG, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
        try {
            NoxSDKPlatform.getInstance().noxResume();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
        try {
            NoxSDKPlatform.getInstance().noxPause();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
        mContext = null;
        try {
            NoxSDKPlatform.getInstance().noxDestroy();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        Log.i(TAG, "onActivityResult");
    }

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created lazily and only once.
     */
    private static class AdapterHolder {
        private static ActivityAdapter adapter = new ActivityAdapter();
    }

    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
