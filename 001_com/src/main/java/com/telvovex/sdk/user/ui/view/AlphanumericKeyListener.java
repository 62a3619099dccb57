/*
 * Key listener for the register form's name field that lets through only ASCII digits and upper-
 * and lower-case letters.
 */
package com.telvovex.sdk.user.ui.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

final class AlphanumericKeyListener extends NumberKeyListener {

    AlphanumericKeyListener(RegisterClickListener registerClickListener) {
    }

    @Override
    protected final char[] getAcceptedChars() {
        // There are 62 slots: 10 digits, then 26 upper-case letters, then 26 lower-case letters,
        // filled in that order so idx ends at exactly 62.
        char[] rangeCharArray = new char[62];
        int idx = 0;
        // 0-9;
        for (int i = 48; i < 58; i++) {
            rangeCharArray[idx++] = (char) i;
        }

        // A-Z;
        for (int i = 65; i < 91; i++) {
            rangeCharArray[idx++] = (char) i;
        }

        // a-z;
        for (int i = 97; i < 123; i++) {
            rangeCharArray[idx++] = (char) i;
        }
        return rangeCharArray;
    }

    @Override
    public final int getInputType() {
        // Asks for a text input type with the email-address variation, which decides the soft
        // keyboard the field requests.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }
}
