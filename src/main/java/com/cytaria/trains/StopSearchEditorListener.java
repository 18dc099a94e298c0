/*
 * Treats any editor action in the station field as a submit. It drops focus, hides the keyboard,
 * switches to the result list and searches the typed station.
 */
package com.cytaria.trains;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class StopSearchEditorListener implements TextView.OnEditorActionListener {
	final StopSearchFragment fragment;

	StopSearchEditorListener(StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The action id is not checked, so every action submits, not only search or done.
		fragment.lineFilter.clearFocus();
		fragment.stopInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) fragment
				.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.lineFilter.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		imm.hideSoftInputFromWindow(fragment.stopInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		fragment.showStopList(false);
		// setStop ignores empty text and the station already searched.
		fragment.resultAdapter.setStop(fragment.stopInput.getText().toString());
		// Returning true consumes the action.
		return true;
	}
}
