/*
 * Creates a WebView that starts loading the given URL at once; getView returns it for
 * setContentView.
 */
package com.quanetix.android.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class InAppWebView {
	private final WebView view;

	public InAppWebView(Context context, String url){
		view = new WebView(context);
		view.loadUrl(url);
	}

	public View getView(){
		return view;
	}
}
