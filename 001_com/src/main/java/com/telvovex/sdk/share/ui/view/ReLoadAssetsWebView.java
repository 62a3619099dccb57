/*
 * WebView that calls AssetReloader.reload with its context in both constructors, after super, so
 * the reload has run before the view is used. Both constructors take an AttributeSet, so the view
 * is built from a layout and has no Context-only constructor.
 */
package com.telvovex.sdk.share.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.telvovex.sdk.share.ui.format.AssetReloader;

/**
 * 在使用webview前重置assets
 * 
 */
public class ReLoadAssetsWebView extends WebView {

	public ReLoadAssetsWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		AssetReloader.reload(context);
	}

	public ReLoadAssetsWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		AssetReloader.reload(context);
	}

}
