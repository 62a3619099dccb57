/*
 * Holds the URL most recently passed to ImageDownloader.download through package-private
 * accessors; ImageDownloader compares it with a finished download's URL before setting the bitmap.
 */
package com.telvovex.sdk.share.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown from a URL by ImageDownloader. It remembers the URL it was last asked to show, so
 * a late download for a recycled row is not put on it.
 */
public class DownloadImageView extends ImageView {
    private String url;

    public DownloadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final String getUrl() {
        return url;
    }

    final void setUrl(String url) {
        this.url = url;
    }
}
