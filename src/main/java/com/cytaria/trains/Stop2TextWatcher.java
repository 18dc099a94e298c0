/*
 * Reacts to edits in one station field of the two-station search. A typed line break starts the
 * route search, and any other edit refreshes that side's station suggestions.
 */
package com.cytaria.trains;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

final class Stop2TextWatcher implements TextWatcher {

	final Stop2StopSearchFragment fragment;
	private final EditText editText;

	Stop2TextWatcher(Stop2StopSearchFragment fragment, EditText editText) {
		this.fragment = fragment;
		this.editText = editText;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// A typed line break submits the search
		String gotReturn = "\n";
		if (s.toString().contains(gotReturn)) {
			String noReturn = s.toString().replace(gotReturn, "");
			// setText fires this watcher again with the break removed, so that pass takes the
			// other branch and refreshes the suggestions; for example "AB\n" becomes "AB".
			editText.setText(noReturn);
			Stop2StopSearchFragment.resetInputs(fragment);
			fragment.tripAdapter.setRoute(fragment.fromStopEdit.getText()
					.toString(), fragment.toStopEdit.getText().toString());
		} else {
			Log.d("afterTextChanged", editText.toString());
			boolean isFromStop = editText == fragment.fromStopEdit;
			StopListAdapter adapter = (StopListAdapter) (isFromStop ? fragment.fromSuggestionView
					: fragment.toSuggestionView).getAdapter();
			adapter.filter(s.toString());
			// filter skips the redraw when the text equals its last query, so this call still
			// moves the list out of bookmark mode.
			adapter.setBookmarkMode(false);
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
