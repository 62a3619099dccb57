/*
 * Limits the account name field to the characters SdkHelper returns and asks for an email-style
 * text keyboard. The view passed to the constructor is not kept.
 */
package com.telvovex.sdk.user.ui.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;
import com.telvovex.sdk.SdkHelper;

final class NameKeyListener extends NumberKeyListener {

    NameKeyListener(NameRegisterView view) {

    }

    /*
     * (non-Javadoc)
     *
     * @see android.text.method.NumberKeyListener#getAcceptedChars()
     */
    @Override
    protected final char[] getAcceptedChars() {
        // NumberKeyListener drops any typed character that is not in this array.
        return SdkHelper.getUserNameChars();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.text.method.KeyListener#getInputType()
     */
    @Override
    public final int getInputType() {
        return InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }
}
