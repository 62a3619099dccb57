/*
 * Gives the register view's name input focus when run, reading the field at run time.
 */
package com.telvovex.sdk.user.ui.view;

final class NameFocusRunnable implements Runnable {

    private NameRegisterView owner;

    NameFocusRunnable(NameRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.nameInput.requestFocus();
    }

}
