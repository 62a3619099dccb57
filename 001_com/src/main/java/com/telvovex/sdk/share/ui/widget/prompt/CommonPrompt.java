/*
 * Shows one prompt fragment at a time under the shared VIEW_TAG tag in the host activity,
 * replacing any prompt already there, and removes it on dismiss or after a set delay. The public
 * show methods wait for the prompt_delay_time resource when another prompt is attached, then post
 * a task to the weak handler; innerShow does the fragment transaction and can schedule the
 * auto-dismiss. setActivity must be called first, since show, innerShow and dismiss all read the
 * activity without a null check.
 */
package com.telvovex.sdk.share.ui.widget.prompt;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.sdk.R;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.listener.OnActionListener;
import com.telvovex.sdk.utils.Logger;

public class CommonPrompt extends BasePrompt {

    private static final String TAG = CommonPrompt.class.getName();

    public static final String VIEW_TAG = "PROMPT";

    private Activity activity;

    /**
     * Set by innerShow and cleared by dismiss or by a newer prompt that replaces this one, so the
     * same instance can be shown again.
     */
    public volatile boolean isShown;
    /**
     * Milliseconds passed to postDelayed by both delayDismiss variants; left at 0, the dismiss
     * task is posted with no delay.
     */
    private int dismissDelayTime;

    protected WeakHandler<CommonPrompt> handler;

    {
        // Built in an instance initializer, so the handler exists before any constructor body
        // runs, subclass constructors included.
        handler = new WeakHandler<CommonPrompt>(this);
    }

    final void innerShow(boolean delayDiss) {
        Logger.log(TAG, toString());

        if (!isShown) {
            isShown = true;

            FragmentManager fm = activity.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Whatever prompt is registered under the shared tag, possibly another instance; it is
            // removed in the same transaction that adds this one, so only one stays attached.
            CommonPrompt prompt = (CommonPrompt) fm.findFragmentByTag(VIEW_TAG);

            if (prompt != null) {
                Logger.log(TAG, "remove");
                ft.remove(prompt);
            }

            ft.add(this, VIEW_TAG);
            // Commits even after the activity state was saved, accepting that the change may be
            // lost on restore rather than throwing.
            ft.commitAllowingStateLoss();

            if (prompt != null) {
                // Marks the replaced prompt as hidden so a later show on it passes the isShown
                // check.
                prompt.isShown = false;
            }


            Logger.log(TAG, "show commit");
            //自动消失
            if (delayDiss) {
                delayDismiss();
            }
        }
    }

    public void delayDismiss() {
        Logger.log(TAG, "delayDismiss");
        handler.postDelayed(new AutoDismissTask(this), dismissDelayTime);
    }


    public void delayDismiss(OnActionListener l) {
        Logger.log(TAG, "delayDismiss");
        handler.postDelayed(new DismissTask(this, l), dismissDelayTime);
    }

    @Override
    public void dismiss() {
        Logger.log(TAG, "dismiss");
        // Removes the fragment only when attached; isShown is cleared either way.
        if (isAdded()) {
            FragmentManager fm = activity.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        }
        isShown = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_prompt);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置自动消失时间
     */
    public void setDismissDelayTime(int dismissDelayTime) {
        this.dismissDelayTime = dismissDelayTime;
    }


    public void show(OnActionListener l) {
        Logger.log(TAG, "show");

        Logger.log(TAG, "isFinishing=" + activity + activity.isFinishing());
        // When the activity is finishing nothing is posted, so the listener given to this overload
        // is never called.
        if (!activity.isFinishing()) {
            int delay = 0;

            FragmentManager fm = activity.getFragmentManager();

            //如果有其他的prompt显示着就延迟显示
            if (fm.findFragmentByTag(VIEW_TAG) != null) {
                delay = activity.getResources().getInteger(R.integer.prompt_delay_time);
            }

            handler.postDelayed(new ShowWithListenerTask(this, l), delay);
        }
    }

    public void show(boolean delayDiss) {
        Logger.log(TAG, "show");

        Logger.log(TAG, "isFinishing=" + activity + activity.isFinishing());
        if (!activity.isFinishing()) {
            int delay = 0;

            FragmentManager fm = activity.getFragmentManager();

            //如果有其他的prompt显示着就延迟显示
            if (fm.findFragmentByTag(VIEW_TAG) != null) {
                delay = activity.getResources().getInteger(R.integer.prompt_delay_time);
            }

            handler.postDelayed(new ShowTask(this, delayDiss), delay);
        }
    }
}
