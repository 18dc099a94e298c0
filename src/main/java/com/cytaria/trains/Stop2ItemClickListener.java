/*
 * Fills the active station field with the tapped suggestion and searches the route from both
 * fields.
 */
package com.cytaria.trains;

import android.view.View;
import android.widget.AdapterView;

final class Stop2ItemClickListener implements AdapterView.OnItemClickListener {
	final Stop2StopSearchFragment fragment;

	Stop2ItemClickListener(Stop2StopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Taps while no field is active are ignored.
		if (fragment.activeEdit != null) {
			Stop2StopSearchFragment.resetInputs(fragment);

			String stop = (String) parent.getItemAtPosition(position);
			fragment.activeEdit.setText(stop);
			// Both fields are read after the setText above, so the tapped station is part of the
			// route.
			fragment.tripAdapter.setRoute(fragment.fromStopEdit.getText()
					.toString(), fragment.toStopEdit.getText().toString());
		}
	}
}
