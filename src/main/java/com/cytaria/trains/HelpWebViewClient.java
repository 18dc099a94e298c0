/*
 * Keeps help links inside the same WebView. When a page fails to load, it logs the failure and
 * shows the help page bundled with the app instead.
 */
package com.cytaria.trains;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {

	final HelpActivity activity;

	HelpWebViewClient(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Because this client is detached before the fallback load, an error while loading the
		// bundled page does not call back here and reload it again without end.
		Log.e("HelpActivity", failingUrl + ", " + description);
		// Fall back to the bundled help page
		activity.webView.setWebViewClient(null);
		activity.webView.loadUrl("file:///android_asset/help.html");
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// After loading the link in place, returning true tells the WebView that the link was
		// handled.
		view.loadUrl(url);
		return true;
	}
}
