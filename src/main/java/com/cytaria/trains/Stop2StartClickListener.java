/*
 * Switches the start side of the two-station search to its saved stations and makes the start
 * field the active one.
 */
package com.cytaria.trains;

import android.view.View;

final class Stop2StartClickListener implements View.OnClickListener {
	final Stop2StopSearchFragment fragment;

	Stop2StartClickListener(Stop2StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.fromAdapter.setBookmarkMode(true);
		fragment.bookmarkListView = fragment.fromSuggestionView;
		fragment.activeEdit = fragment.fromStopEdit;
		// The fragment fields are set first, so both static helpers run after the start side has
		// been made active.
		Stop2StopSearchFragment.resetInputs(fragment);
		Stop2StopSearchFragment.updateResultsVisibility(fragment, true);
	}
}
