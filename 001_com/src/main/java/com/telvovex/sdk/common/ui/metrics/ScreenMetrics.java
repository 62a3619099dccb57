/*
 * Immutable snapshot of width, height and density read from a Context's DisplayMetrics. from and
 * refreshMetrics both take a fresh reading, and comparing an older snapshot with a newer one shows
 * whether the screen changed.
 */
package com.telvovex.sdk.common.ui.metrics;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size and density at the time it was read. Two readings are equal when all three
 * match, so a changed reading tells of a rotation.
 */
public final class ScreenMetrics {
    public final int width;
    public final int height;
    public final float density;

    private ScreenMetrics(DisplayMetrics dm) {
        this.width = dm.widthPixels;
        this.height = dm.heightPixels;
        this.density = dm.density;
    }

    public static ScreenMetrics from(Context context) {
        return new ScreenMetrics(context.getResources().getDisplayMetrics());
    }

    /**
     * Reads the metrics again, for after a configuration change.
     */
    public static ScreenMetrics refreshMetrics(Context context) {
        return from(context);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ScreenMetrics)) {
            return false;
        }
        ScreenMetrics other = (ScreenMetrics) o;
        return width == other.width && height == other.height && density == other.density;
    }

    @Override
    public int hashCode() {
        // Example: 1080 by 1920 gives (1080 * 31 + 1920) * 31 = 1097400, to which the density's
        // float bits are added.
        return (width * 31 + height) * 31 + Float.floatToIntBits(density);
    }
}
