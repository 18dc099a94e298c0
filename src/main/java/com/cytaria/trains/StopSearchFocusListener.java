/*
 * Shows the station suggestions while the station field has focus and the train results once it
 * loses focus, leaving bookmark mode either way.
 */
package com.cytaria.trains;

import android.view.View;

final class StopSearchFocusListener implements View.OnFocusChangeListener {
	final StopSearchFragment fragment;

	StopSearchFocusListener(StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		fragment.showStopList(hasFocus);
		fragment.stopAdapter.setBookmarkMode(false);
	}
}
