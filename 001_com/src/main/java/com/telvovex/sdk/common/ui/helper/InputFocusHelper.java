/*
 * Static helpers with no state of their own. Keyboard calls work through any view's window token.
 * The web helpers configure a WebView and set cookies for each host in HostConfig.hosts, and
 * isSecureUrl matches a URL against those same hosts. The QR helpers turn base64 text or a link
 * into a Bitmap and return null instead of throwing on bad input.
 */
package com.telvovex.sdk.common.ui.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telvovex.sdk.config.HostConfig;
import com.miralor.client.entity.KSUserEntity;

/**
 * Keyboard, focus and web view helpers shared by the SDK's screens.
 */
public final class InputFocusHelper {

    private InputFocusHelper() {
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case nothing is hidden.
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Takes the focus off the view and hides the keyboard it opened.
     */
    public static void clearFocus(View view) {
        view.clearFocus();
        hideKeyboard(view);
    }

    /**
     * Settings every SDK web page needs: its scripts and their storage.
     */
    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages that declare no charset are read as UTF-8.
        settings.setDefaultTextEncodingName("utf-8");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Hands the page's user to the SDK's own hosts as cookies, so a page such as the profile
     * completion knows who is signed in.
     */
    public static void prepare(Object extra) {
        // Anything that is not a KSUserEntity, null included, sets no cookies.
        if (!(extra instanceof KSUserEntity)) {
            return;
        }
        KSUserEntity user = (KSUserEntity) extra;
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        // Each host gets both cookies; setting the same cookie name again for a host replaces the
        // earlier value.
        for (String host : HostConfig.hosts) {
            cookies.setCookie(host, "uid=" + user.getUid());
            cookies.setCookie(host, "accessToken=" + user.getAccessToken());
        }
        // flush writes the cookies to storage at once instead of waiting for the next automatic
        // save.
        cookies.flush();
    }

    /**
     * Whether the URL belongs to one of the SDK's hosts (or a sub-domain of one), so it may load
     * inside the SDK's web view.
     */
    public static boolean isSecureUrl(String url) {
        // A null URL, or one without a host such as a relative path, is rejected.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String secure : HostConfig.hosts) {
            // Example with a host entry a.com: a.com and pay.a.com match, while xa.com does not,
            // because the suffix check includes the dot.
            if (host.equals(secure) || host.endsWith("." + secure)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes a QR image sent as base64 text; null when the text is no image.
     */
    public static Bitmap decodeQrCode(String data) {
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Draws the text (a pay link) as a QR image, black on white; null when there is no text or it
     * cannot be encoded.
     */
    public static Bitmap createQrCode(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            // 400 by 400 is only the requested size; width and height are read back from the
            // matrix rather than assumed.
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(content, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: at width 400, module (3, 2) lands at index 2 *
                    // 400 + 3 = 803. It is drawn opaque black when set and opaque white otherwise.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (com.google.zxing.WriterException e) {
            return null;
        }
    }
}
