/*
 * Connects QuickSDK init and exit to the channel SDK. init builds an app entity from the
 * channel_app_id and channel_app_key config values and starts NoxSDKPlatform. Its callback
 * registers a logout listener that forwards to UserAdapter, then maps the init status onto the
 * init notifier. exit turns the channel's exit status into an exit success, sometimes after a
 * confirmation dialog. Each result helper forwards only when the matching QuickSDK notifier is
 * set.
 */
package com.quicksdk.apiadapter.yeshen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.entity.KSUserEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

    /**
     * Static and shared with ActivityAdapter because the static printThrowableInfo, also used by
     * UserAdapter, needs it.
     */
    private static String tag = ActivityAdapter.TAG;

    /**
     * Only assigned here, so isShowExitDialog always returns true.
     */
    private boolean channelHasExitDialog = true;

    @Override
    public void init(final Activity activity) {
        Log.d(tag, "init");
        try {
            KSAppEntity appInfo = new KSAppEntity();
            appInfo.setAppId(AppConfig.getInstance().getConfigValue("channel_app_id"));
            appInfo.setAppKey(AppConfig.getInstance().getConfigValue("channel_app_key"));

            // The result comes back through the listener; only exceptions thrown synchronously
            // reach the catch below.
            NoxSDKPlatform.init(appInfo, activity, new OnInitListener() {
                @Override
                public void finish(NoxEvent<KSAppEntity> event) {
                    // Registered on every init callback whatever its status, so any channel-side
                    // logout later clears UserAdapter's user and notifies the game.
                    NoxSDKPlatform.getInstance().registerLogoutListener(new OnLogoutListener() {
                        @Override
                        public void finish(NoxEvent<KSUserEntity> event) {
                            UserAdapter.getInstance().logoutSuccessed();
                        }
                    });
                    // 1004 is only logged and reports nothing, leaving the game to wait for a
                    // later callback; 1005 reports success; any other status reports failure with
                    // an empty message.
                    switch (event.getStatus()) {
                        case 1004:
                            Log.d(tag, "STATE_INIT_INITING");
                            break;
                        case 1005:
                            initSuccessed();
                            break;
                        default:
                            initFailed("");
                            break;
                    }
                }
            });
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.INIT);
            initFailed(ex);
        }
    }

    @Override
    public void exit(final Activity activity) {
        Log.d(tag, "exit");
        try {
            // Only statuses 0 and 4102 lead anywhere: 0 completes the exit at once, 4102 asks the
            // player first, and any other status reports neither success nor failure.
            NoxSDKPlatform.getInstance().noxExit(new OnExitListener() {
                @Override
                public void finish(NoxEvent<KSAppEntity> event) {
                    if (event.getStatus() == 0) {
                        exitSuccessed();
                    } else if (event.getStatus() == 4102) {
                        // The cancel button has no listener, so declining just closes the dialog
                        // and the exit notifier is never called.
                        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                exitSuccessed();
                            }
                        }).setNegativeButton("取消", null).show();
                    }
                }
            });
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.EXIT);
            exitFailed(ex);
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return channelHasExitDialog;
    }

    @Override
    public String getSdkSubVersion() {
        return "11";
    }

    @Override
    public String getChannelSdkVersion() {
        return "3.6";
    }

    /**
     * No update check is done for this channel; the call returns immediately.
     */
    @Override
    public void checkUpdate(Activity activity) {

    }

    public void initSuccessed() {
        Log.d(tag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * The stack trace goes to the log, the message becomes the failure reason, and the second
     * argument is always empty.
     */
    public void initFailed(Throwable ex) {
        Log.e(tag, "init failed");
        printThrowableInfo(ex);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void initFailed(String content) {
        Log.e(tag, "init failed:" + content);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // Null content becomes an empty string, so this overload never passes null to the
            // notifier.
            QuickSDK.getInstance().getInitNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(Throwable ex) {
        Log.e(tag, "exit failed");
        printThrowableInfo(ex);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void exitFailed(String content) {
        Log.e(tag, "exit failed :" + content);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(content == null ? "" : content, "");
        }
    }


    /**
     * ex must not be null. The stack trace is rendered into one string through a StringWriter and
     * logged as a single entry between begin and end markers.
     */
    public static void printThrowableInfo(Throwable ex) {
        Log.e(tag, "====printThrowableInfo begin====");
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Log.e(tag, writer.toString());
        Log.e(tag, "====printThrowableInfo end====");
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single adapter is
     * created lazily and only once.
     */
    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
