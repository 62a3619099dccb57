/*
 * Carries the title, cancel label and confirm label for a confirmation dialog as plain mutable
 * strings. ConfirmChoiceDialog reads them when it builds its view, and a button keeps its layout
 * label when its text is empty.
 */
package com.telvovex.sdk.share.ui.model;

public class DialogTexts {
    private String title;
    private String cancelText;
    private String confirmText;


    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }


    public final String getCancelText() {
        return this.cancelText;
    }

    public final void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }


    public final String getConfirmText() {
        return this.confirmText;
    }

    public final void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
}
