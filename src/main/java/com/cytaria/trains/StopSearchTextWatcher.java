/*
 * Reacts to edits in the station field. A line break anywhere submits the station for a train
 * search, and any other edit refreshes the station suggestions.
 */
package com.cytaria.trains;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

final class StopSearchTextWatcher implements TextWatcher {
	final StopSearchFragment fragment;

	StopSearchTextWatcher(StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// A typed line break submits the search
		if (s.toString().contains("\n")) {
			// Every break is removed, so "AB\n" becomes "AB"; the setText below fires this watcher
			// again, and that pass filters the suggestions.
			String text = s.toString().replace("\n", "");
			fragment.stopInput.setText(text);
			fragment.lineFilter.clearFocus();
			fragment.stopInput.clearFocus();
			InputMethodManager imm = (InputMethodManager) fragment
					.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(fragment.lineFilter.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			imm.hideSoftInputFromWindow(fragment.stopInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			fragment.showStopList(false);
			// setStop ignores an empty name and the station already searched.
			fragment.resultAdapter.setStop(fragment.stopInput.getText().toString());
		} else {
			fragment.stopAdapter.filter(s.toString());
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
