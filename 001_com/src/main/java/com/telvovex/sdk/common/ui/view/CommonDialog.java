/*
 * Shared base for DialogFragments: stores the attaching activity for subclasses and removes the
 * title area.
 */
package com.telvovex.sdk.common.ui.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the SDK's dialogs, shown over NoxActivity through FragmentNavigator.
 */
public class CommonDialog extends DialogFragment {
    protected static final String TAG = CommonDialog.class.getName();

    protected View rootView;
    protected Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set in onAttach, so it is null before the dialog is attached.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the platform's default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Hook for dialogs to bind their listeners once their views are looked up.
     */
    protected void bindViews() {
    }
}
