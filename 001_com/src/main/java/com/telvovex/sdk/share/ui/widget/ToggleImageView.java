/*
 * Implements Checkable with a flag, adding state_checked to the drawable state while it is set and
 * switching the image alpha between 90 when off and 255 when on.
 */
package com.telvovex.sdk.share.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * An image that is on or off. Its drawable gets state_checked when on, and it is drawn faint when
 * off.
 */
public class ToggleImageView extends ImageView implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts unchecked, so the initial alpha matches the off state.
        setImageAlpha(90);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again changes nothing and skips the drawable refresh.
        if (this.checked != checked) {
            this.checked = checked;
            setImageAlpha(checked ? 255 : 90);
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
