/*
 * newInstance sets the activity and takes the dismiss delay from the prompt_delay_time resource.
 * setSuccessText must be called before the view is created, since onCreateView reads the text once
 * into the single TextView.
 */
package com.telvovex.sdk.share.ui.widget.prompt;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.sdk.R;

/**
 * A prompt with one line of text that does not block the screen under it.
 */
public class WeakSuccessPrompt extends CommonPrompt {
    private String successText;

    public static WeakSuccessPrompt newInstance(Activity activity) {
        WeakSuccessPrompt prompt = new WeakSuccessPrompt();
        prompt.setActivity(activity);
        prompt.setDismissDelayTime(activity.getResources().getInteger(R.integer.prompt_delay_time));
        return prompt;
    }

    public final void setSuccessText(String successText) {
        this.successText = successText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the super call is not used; this layout is returned in its place.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.view_prompt, container, false);
        ((TextView) view.findViewById(R.id.tv_prompt)).setText(successText);
        return view;
    }
}
