/*
 * Shows the saved stations in the station suggestion list, after clearing focus from both fields
 * and hiding the soft keyboard.
 */
package com.cytaria.trains;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class StopSearchBookmarkListener implements View.OnClickListener {
	final StopSearchFragment fragment;

	StopSearchBookmarkListener(StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.stopAdapter.setBookmarkMode(true);
		fragment.lineFilter.clearFocus();
		fragment.stopInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) fragment
				.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
		imm.hideSoftInputFromWindow(fragment.lineFilter.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		imm.hideSoftInputFromWindow(fragment.stopInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		// The call ends with the suggestion list visible.
		fragment.showStopList(false);
		fragment.showStopList(true);
	}
}
