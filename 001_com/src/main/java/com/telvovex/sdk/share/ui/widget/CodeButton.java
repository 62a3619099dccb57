/*
 * setState first cancels any running countdown, then either disables the button and counts down,
 * writing the remaining seconds on each tick, or restores the original text and enables it. The
 * countdown's finish calls setState(READY), so the button comes back on its own.
 */
package com.telvovex.sdk.share.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.telvovex.sdk.R;

/**
 * The "send code" button of the phone forms. Once a code is sent (START) it counts down and
 * cannot be pressed; when the count is over, or on READY, it can be pressed again.
 */
public class CodeButton extends Button {

    public enum CodeButtonState {
        START, READY
    }

    private CharSequence readyText;
    private CountDownTimer timer;

    public CodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text from the layout is captured once here and reused as the ready text.
        readyText = getText();
    }

    public void setState(CodeButtonState state) {
        stopTimer();
        if (state == CodeButtonState.START) {
            setEnabled(false);
            // For example, with code_wait_seconds at 60 the timer runs 60000 ms and ticks every
            // 1000 ms.
            int seconds = getResources().getInteger(R.integer.code_wait_seconds);
            timer = new CountDownTimer(seconds * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds by integer division, e.g. 42500 ms left shows 42.
                    setText(getResources().getString(R.string.code_wait_of, (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    setState(CodeButtonState.READY);
                }
            };
            timer.start();
        } else {
            setText(readyText);
            setEnabled(true);
        }
    }

    /**
     * Cancels and drops the timer; with no timer it does nothing.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
