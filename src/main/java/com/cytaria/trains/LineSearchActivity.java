/*
 * Activity that only inflates the line_search_fragment layout and adds no logic of its own.
 */
package com.cytaria.trains;

import android.os.Bundle;

public class LineSearchActivity extends MyFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.line_search_fragment);
	}
}
