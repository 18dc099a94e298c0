/*
 * Shows a title-less splash layout and right away runs SplashLoadTask, an async task given this
 * activity, passing a single null parameter; onDestroy only logs.
 */
package com.cytaria.trains;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

public class SplashActivity extends Activity {
	@Override
    protected void onDestroy() {
		super.onDestroy();
		Log.d("Splash", "onDestroy");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		SplashLoadTask task = new SplashLoadTask(this);
		task.execute((Void)null);
	}
}
