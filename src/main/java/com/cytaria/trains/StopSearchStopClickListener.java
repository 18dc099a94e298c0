/*
 * Puts the tapped suggestion or bookmark into the station field and searches for its trains, after
 * dropping focus and hiding the keyboard.
 */
package com.cytaria.trains;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class StopSearchStopClickListener implements AdapterView.OnItemClickListener {
	final StopSearchFragment fragment;

	StopSearchStopClickListener(StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String stop = (String) parent.getItemAtPosition(position);
		// This setText fires the station text watcher, which filters the suggestions by the chosen
		// name.
		fragment.stopInput.setText(stop);
		fragment.lineFilter.clearFocus();
		fragment.stopInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) fragment
				.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.lineFilter.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		imm.hideSoftInputFromWindow(fragment.stopInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		fragment.showStopList(false);
		// Reading the field back gives the chosen name; a name equal to the last search starts
		// nothing.
		fragment.resultAdapter.setStop(fragment.stopInput.getText().toString());
	}
}
