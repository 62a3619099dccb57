/*
 * download records the URL on the view, then serves the bitmap from a 32-entry LRU cache or starts
 * a LoadTask on the shared thread pool. LoadTask fetches and decodes the image in the background.
 * Back on the main thread it caches the bitmap and applies it only if the view still wants that
 * URL.
 */
package com.telvovex.sdk.share.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;

import com.telvovex.sdk.utils.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads list icons from their URLs off the main thread and keeps the last ones in memory.
 */
public class ImageDownloader {
    private static final String TAG = ImageDownloader.class.getName();

    /**
     * sizeOf is not overridden, so the cache counts entries and keeps up to 32 bitmaps whatever
     * their size.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);

    /**
     * Shows the image at the URL on the view once it is loaded. The view keeps what it shows until
     * then; an empty URL loads nothing.
     */
    public void download(String url, DownloadImageView view) {
        // Recorded even when empty, so a pending download for an earlier URL no longer matches and
        // will not land on this view.
        view.setUrl(url);
        if (url == null || url.length() == 0) {
            return;
        }
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // THREAD_POOL_EXECUTOR lets several loads run in parallel instead of one after
            // another.
            new LoadTask(this, view, url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    static final class LoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final ImageDownloader downloader;
        private final DownloadImageView view;
        private final String url;

        LoadTask(ImageDownloader downloader, DownloadImageView view, String url) {
            this.downloader = downloader;
            this.view = view;
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                InputStream in = connection.getInputStream();
                // decodeStream returns null for data it cannot decode; that null, like an
                // exception, leaves the view unchanged.
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Logger.error(TAG, "download " + url + ": " + e);
                return null;
            } finally {
                // Runs on both the success and the failure path.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Failed loads are not cached, so the next download call for that URL tries again.
            if (bitmap != null) {
                downloader.cache.put(url, bitmap);
                // Example: a row asks for A and then B; when A arrives its URL no longer equals B,
                // so A only goes into the cache.
                if (url.equals(view.getUrl())) {
                    view.setImageBitmap(bitmap);
                }
            }
        }
    }
}
