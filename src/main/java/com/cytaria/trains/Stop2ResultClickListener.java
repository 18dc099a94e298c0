/*
 * Opens the detail screen for a tapped train in the two-station results.
 */
package com.cytaria.trains;

import android.view.View;
import android.widget.AdapterView;

import com.cytaria.trains.data.LineInfo;

final class Stop2ResultClickListener implements AdapterView.OnItemClickListener {
	final Stop2StopSearchFragment fragment;

	Stop2ResultClickListener(Stop2StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The adapter gives every row id 0, so other ids, such as those of list headers, are
		// ignored.
		if (id == 0) {
			// Input state is reset only when a station field is active.
			if (fragment.activeEdit != null)
				Stop2StopSearchFragment.resetInputs(fragment);

			LineInfo train = (LineInfo) parent.getItemAtPosition(position);
			((MyFragmentActivity) fragment.getActivity()).showLineDetail(train);
		}
	}
}
