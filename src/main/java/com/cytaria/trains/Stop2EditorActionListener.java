/*
 * Runs the two-station route search when the keyboard's search action fires in a station field.
 */
package com.cytaria.trains;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class Stop2EditorActionListener implements TextView.OnEditorActionListener {
	final Stop2StopSearchFragment fragment;

	Stop2EditorActionListener(Stop2StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (EditorInfo.IME_ACTION_SEARCH == actionId) {
			// With no field being edited, the search action is still consumed but no search
			// starts.
			if (fragment.activeEdit != null) {
				Stop2StopSearchFragment.resetInputs(fragment);
				fragment.tripAdapter.setRoute(fragment.fromStopEdit.getText()
						.toString(), fragment.toStopEdit.getText().toString());
			}
			return true;
		}
		// Other actions return false, so the default editor handling still runs.
		return false;
	}
}
