/*
 * Forwards page-load progress from a WebView to the help activity's progress indicator.
 */
package com.cytaria.trains;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HelpChromeClient extends WebChromeClient {

	final HelpActivity activity;

	HelpChromeClient(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// WebView reports progress from 0 to 100, and multiplying by 100 gives 0 to 10000, so 45
		// becomes 4500.
		activity.setProgress(newProgress * 100);
	}
}
