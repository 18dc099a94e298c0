/*
 * Forwards one section's change and invalidation callbacks to the SectionedAdapter that holds it,
 * so the combined list redraws whenever any single section's data changes.
 */
package com.cytaria.travel.custom;

import android.database.DataSetObserver;

/**
 * Passes a section's changes on to the SectionedAdapter that holds it.
 */
final class SectionObserver extends DataSetObserver {

	final SectionedAdapter adapter;

	SectionObserver(SectionedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		adapter.notifyDataSetInvalidated();
	}
}
