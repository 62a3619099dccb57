/*
 * Holds one mutable Android Bitmap reference, which is read and replaced through a getter and a
 * setter.
 */
package com.telvovex.sdk.share.ui.model;

import android.graphics.Bitmap;

public final class BitmapData {

    private Bitmap bitmap;


    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
