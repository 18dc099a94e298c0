/*
 * Filters the station's trains as the line filter text changes. A trailing line break instead ends
 * editing by dropping focus and hiding the keyboard.
 */
package com.cytaria.trains;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

final class StopSearchFilterWatcher implements TextWatcher {
	final StopSearchFragment fragment;

	StopSearchFilterWatcher(StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Only a break at the end counts; a break in the middle is passed to the filter.
		if (s.toString().endsWith("\n")) {
			// trim drops the break and any surrounding spaces, so "G1\n" becomes "G1"; the setText
			// below fires this watcher again, and that pass filters by the trimmed text.
			String text = s.toString().trim();
			fragment.lineFilter.setText(text);
			fragment.lineFilter.clearFocus();
			InputMethodManager imm = (InputMethodManager) fragment
					.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(fragment.lineFilter.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			fragment.resultAdapter.filter(s.toString());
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
