/*
 * Tracks which station field of the two-station search has focus. It points the suggestion list at
 * that side and leaves bookmark mode there, so typed matches show.
 */
package com.cytaria.trains;

import android.view.View;
import android.widget.EditText;

final class Stop2FocusListener implements View.OnFocusChangeListener {
	final Stop2StopSearchFragment fragment;

	Stop2FocusListener(Stop2StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Losing focus changes nothing, and the last focused field stays active.
		if (hasFocus) {
			fragment.activeEdit = (EditText) v;
			if (fragment.activeEdit == fragment.fromStopEdit) {
				fragment.bookmarkListView = fragment.fromSuggestionView;
			} else {
				fragment.bookmarkListView = fragment.toSuggestionView;
			}
			Stop2StopSearchFragment.updateResultsVisibility(fragment, hasFocus);

			// Only the focused side leaves bookmark mode; the other side's adapter keeps its mode.
			if (fragment.activeEdit == fragment.fromStopEdit) {
				fragment.fromAdapter.setBookmarkMode(false);
			} else {
				fragment.toAdapter.setBookmarkMode(false);
			}
		}
	}
}
