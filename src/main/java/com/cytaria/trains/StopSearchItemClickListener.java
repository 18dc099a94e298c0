/*
 * Opens the detail screen for a tapped train in the station results, after dropping focus, hiding
 * the keyboard and showing the result list.
 */
package com.cytaria.trains;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.cytaria.trains.data.LineInfo;

final class StopSearchItemClickListener implements AdapterView.OnItemClickListener {
	final StopSearchFragment fragment;

	StopSearchItemClickListener(StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Result rows have id 0; the header row added by the fragment reports a different id and
		// is ignored.
		if (id == 0) {
			fragment.lineFilter.clearFocus();
			fragment.stopInput.clearFocus();
			InputMethodManager imm = (InputMethodManager) fragment
					.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(fragment.lineFilter.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			imm.hideSoftInputFromWindow(fragment.stopInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			fragment.showStopList(false);
			// The position includes the header, so the item is read through the list rather than
			// the adapter.
			LineInfo train = (LineInfo) parent.getItemAtPosition(position);
			((MyFragmentActivity) fragment.getActivity()).showLineDetail(train);
		}
	}
}
