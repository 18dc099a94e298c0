/*
 * Only inflates the setting_fragment layout; all settings content comes from that layout.
 */
package com.cytaria.trains;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class SettingActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_fragment);
	}
}
