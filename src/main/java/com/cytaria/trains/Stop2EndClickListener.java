/*
 * Switches the destination side of the two-station search to its saved stations and makes the
 * destination field the active one.
 */
package com.cytaria.trains;

import android.view.View;

final class Stop2EndClickListener implements View.OnClickListener {
	final Stop2StopSearchFragment fragment;

	Stop2EndClickListener(Stop2StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.toAdapter.setBookmarkMode(true);
		fragment.bookmarkListView = fragment.toSuggestionView;
		fragment.activeEdit = fragment.toStopEdit;
		// The fragment fields are set first, so both static helpers run after the destination side
		// has been made active.
		Stop2StopSearchFragment.resetInputs(fragment);
		Stop2StopSearchFragment.updateResultsVisibility(fragment, true);
	}
}
