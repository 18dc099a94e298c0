/*
 * Shows the help page in a WebView with JavaScript off. It loads the remote page when Wi-Fi or
 * another network is available, and the bundled asset copy otherwise.
 */
package com.cytaria.trains;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

public class HelpActivity extends Activity {

	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		int network = 0;

		super.setTheme(android.R.style.Theme);    
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.help);
		setTitle("使用帮助");
		webView=(WebView)findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(false);
		webView.setWebChromeClient(new HelpChromeClient(this));
		WifiManager wifiManager=(WifiManager)getSystemService(WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	                
		// Missing connection info counts as address 0, so Wi-Fi counts as up only when it is
		// enabled and has a nonzero address.
		int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
		boolean wifi = wifiManager.isWifiEnabled() && ipAddress != 0;
		if (wifi) {
			System.out.println("**** WIFI is on");				    
			network = 1;
		} else {
			System.out.println("**** WIFI is off");
		}
		if (network == 0) {
		    
			ConnectivityManager connManager = (ConnectivityManager) 
			getSystemService(CONNECTIVITY_SERVICE); 
			boolean mobile = false;
			if (connManager != null) {   
				// Runs only when Wi-Fi was not up; any active network that reports itself
				// available counts, whatever its type.
				NetworkInfo info = connManager.getActiveNetworkInfo();         
				if ((info != null) && info.isAvailable()) {       
					mobile = true;        
				}                    
			}  
			if (mobile) {
				System.out.println("**** newwork is on");				    
				network = 1;
			} else {
				System.out.println("**** newwork is off");				    
			}
		}
		if (network == 0) {
		    webView.loadUrl("file:///android_asset/help.html");
		} else {
		    // The WebViewClient is installed only for the remote page; the asset page uses just
		    // the chrome client.
		    webView.setWebViewClient(new HelpWebViewClient(this));
		    webView.loadUrl("http://help.example/Train/help.html");
		}
	}
}
