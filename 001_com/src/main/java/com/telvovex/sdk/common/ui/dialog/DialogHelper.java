/*
 * Builds the intents that start NoxActivity for each kind of SDK screen and keeps the callbacks
 * those screens answer to. Each show call puts the ViewType and any data into the intent. When a
 * callback is given, it is wrapped in a ResultForwarder and stored in the registry, and its hash
 * goes into the intent. The opened screen takes the callback back with get. The same singleton
 * also switches the float ball on and off through FloatWindowManager.
 */
package com.telvovex.sdk.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.listener.ActivityCallback;
import com.telvovex.sdk.common.ui.listener.UserEventListener;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.miralor.client.entity.KSAppActiveLaunchEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;

import java.io.Serializable;

/**
 * Opens the SDK's screens in NoxActivity. A caller's callback is kept here under a hash that goes
 * with the intent; NoxActivity takes it back by that hash and reports its result through it when
 * it finishes.
 */
public final class DialogHelper {
    /**
     * Created lazily by the first getInstance; the synchronized getter keeps two threads from
     * creating two instances.
     */
    private static DialogHelper instance;

    /**
     * Maps a hash to a stored callback or listener; only reached through the synchronized get and
     * register, so all access holds this object's lock.
     */
    private final SparseArray<Object> registry = new SparseArray<>();

    public static synchronized DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * Takes out what was kept under the hash; null for -1 or an unknown hash.
     */
    public synchronized Object get(int hash) {
        // Removing right after reading makes each entry one-shot: a second get with the same hash
        // returns null. An entry leaves the registry only when get is called for it.
        Object o = registry.get(hash);
        registry.remove(hash);
        return o;
    }

    private synchronized int register(Object o) {
        // The key is the object's identity hash, so the same object registered twice maps to the
        // same entry.
        int hash = System.identityHashCode(o);
        registry.put(hash, o);
        return hash;
    }

    /**
     * Opens the user centre (the float ball's tap).
     */
    public void show(Context context) {
        show(context, ViewType.VIEW_TYPE_USER_CENTER, null, null);
    }

    /**
     * Shows an announcement page; the callback gets the result when it closes.
     */
    public void show(Context context, KSAppActiveLaunchEntity notice, ConfigCallback<KSAppActiveLaunchEntity> callback) {
        show(context, ViewType.VIEW_TYPE_NOTICE, notice, callback);
    }

    /**
     * Shows the consume (checkout) screen; the callback gets its result when it closes.
     */
    public void show(Context context, KSConsumeEntity consume, ConfigCallback<KSConsumeEntity> callback) {
        show(context, ViewType.VIEW_TYPE_CONSUME, consume, callback);
    }

    /**
     * Shows a web page for the user; the listener is told when the page reports it is done.
     */
    public void showWebPage(Activity activity, String url, String title, KSUserEntity user, UserEventListener listener) {
        Intent intent = newIntent(activity, ViewType.VIEW_TYPE_COMMON_WEB_VIEW);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_USER", user);
        if (listener != null) {
            // The listener is stored as it is, under VIEW_LISTENER_HASH, while screen callbacks
            // are wrapped and stored under PROCESS_HASH.
            intent.putExtra("VIEW_LISTENER_HASH", register(listener));
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the screen of the given type with its data (PARAM_DATA). The callback, if any, gets
     * the screen's result once NoxActivity finishes.
     */
    public void show(Context context, ViewType type, Serializable data, ConfigCallback callback) {
        Intent intent = newIntent(context, type);
        if (data != null) {
            intent.putExtra("PARAM_DATA", data);
        }
        if (callback != null) {
            // The ResultForwarder gives the screen an ActivityCallback and turns a missing result
            // into code -1 for the caller.
            intent.putExtra("PROCESS_HASH", register(new ResultForwarder(callback)));
        }
        context.startActivity(intent);
    }

    /**
     * Asks the user to bind a phone with the given text (BIND_ALERT_TEXT); the callback gets the
     * result when the screen closes.
     */
    public void showBindTel(Context context, String alertText, ConfigCallback callback) {
        Intent intent = newIntent(context, ViewType.VIEW_TYPE_BIND_TEL);
        // Added even when alertText is null; no check is made here.
        intent.putExtra("BIND_ALERT_TEXT", alertText);
        if (callback != null) {
            intent.putExtra("PROCESS_HASH", register(new ResultForwarder(callback)));
        }
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context, ViewType type) {
        Intent intent = new Intent(context, NoxActivity.class);
        // The ViewType is keyed by its class's simple name, which the receiving screen must use to
        // read it back.
        intent.putExtra(ViewType.class.getSimpleName(), type);
        // On Android, starting an activity from a context that is not an Activity, such as the
        // application context, needs FLAG_ACTIVITY_NEW_TASK. From an Activity, the new screen
        // stays in that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Shows the float ball (once a login is through) or takes it off the screen.
     */
    public static void setLoadingVisible(Context context, boolean visible) {
        FloatWindowManager ball = FloatWindowManager.getInstance();
        if (visible) {
            // On every show, the ball is initialised with the context and then updated with 1.
            ball.init(context);
            ball.updateUI(1);
        } else if (ball.getStatus() != -1) {
            ball.updateUI(12);
        }
    }

    /**
     * Removes the float ball, as on logout.
     */
    public static void dismiss(Context context) {
        setLoadingVisible(context, false);
    }

    /**
     * Hands NoxActivity's result to the caller's callback; a screen closed without a result
     * reports -1.
     */
    static final class ResultForwarder implements ActivityCallback {
        private final ConfigCallback callback;

        ResultForwarder(ConfigCallback callback) {
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onFinish(ApiResult result) {
            // Example: a screen that closes without setting a result calls onFinish(null), and the
            // caller's finish receives new ApiResult(-1) with a null message and null data.
            callback.finish(result != null ? result : new ApiResult(-1));
        }
    }
}
