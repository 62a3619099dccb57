package com.telvovex.sdk.share.ui.widget.prompt;

import android.app.DialogFragment;

/**
 * Base of the SDK's short prompts: a dialog fragment without a frame that comes and goes by
 * itself.
 */
public abstract class BasePrompt extends DialogFragment {
}
