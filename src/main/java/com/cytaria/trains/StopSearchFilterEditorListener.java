/*
 * Drops focus from the line filter when its editor action fires.
 */
package com.cytaria.trains;

import android.view.KeyEvent;
import android.widget.TextView;

final class StopSearchFilterEditorListener implements TextView.OnEditorActionListener {
	final StopSearchFragment fragment;

	StopSearchFilterEditorListener(StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		fragment.lineFilter.clearFocus();
		// Returning false also leaves the action to the default handling.
		return false;
	}
}
