/*
 * Merges several titled adapters into one list in which each section takes a header row followed
 * by its adapter's rows, in the order sections were added. A position is resolved by walking the
 * sections and subtracting each section's row count until it lands inside one. Headers are drawn
 * by the headers adapter and use view type 0, while each section's own view types are shifted past
 * those of earlier sections.
 */
package com.cytaria.travel.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.cytaria.trains.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SectionedAdapter extends BaseAdapter {
	public final ArrayAdapter headers;
	/**
	 * Keyed by title in insertion order, which fixes the order of sections to match the header
	 * order.
	 */
	public final Map sections = new LinkedHashMap();

	public SectionedAdapter(Context context) {
		this.headers = new ArrayAdapter(context, R.layout.list_header);
	}

	public final void addSection(String title, Adapter adapter) {
		this.headers.add(title);
		this.sections.put(title, adapter);
		adapter.registerDataSetObserver(this.observer);
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final int getCount() {
		Iterator iterator = this.sections.values().iterator();

		int count = 0;
		while (true) {
			if (!iterator.hasNext()) {
				return count;
			}

			Adapter adapter = (Adapter) iterator.next();
			// Each section adds its header row, so sections of 2 and 3 items give 3 + 4 = 7.
			count = count + (1 + adapter.getCount());
		}
	}

	@Override
	public final Object getItem(int position) {
		Iterator iterator = this.sections.keySet().iterator();
		Object result = null;

		while (true) {
			String title;
			Adapter adapter;
			int rows;

			if (!iterator.hasNext()) {
				break;
			}

			title = (String) iterator.next();
			adapter = (Adapter) this.sections.get(title);
			rows = 1 + adapter.getCount();

			if (position == 0) {
				result = title;
				break;
			}

			if (position < rows) {
				result = adapter.getItem(position - 1);
				break;
			}

			// With sections of 2 and 3 items, position 4 skips the first section's 3 rows, becomes
			// 1 and maps to the second section's item 0. A position past the end leaves null.
			position -= rows;
		}

		return result;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		Iterator iterator = this.sections.keySet().iterator();

		int result = 1;
		while (true) {
			Adapter adapter;
			int rows;

			if (!iterator.hasNext()) {
				result = -1;
				break;
			}

			adapter = (Adapter) this.sections.get(iterator.next());
			rows = 1 + adapter.getCount();

			if (position == 0) {
				result = 0;
				break;
			}

			if (position < rows) {
				result += adapter.getItemViewType(position - 1);
				break;
			}

			position -= rows;
			// Offsets later types by this section's type count so no two sections share a type id;
			// past the last section the result is -1.
			result += adapter.getViewTypeCount();
		}

		return result;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Iterator iterator = this.sections.keySet().iterator();

		int index = 0;
		View result = null;
		while (true) {
			Adapter adapter;
			int rows;

			if (!iterator.hasNext()) {
				break;
			}

			adapter = (Adapter) this.sections.get(iterator.next());
			rows = 1 + adapter.getCount();

			if (position == 0) {
				result = this.headers.getView(index, convertView, parent);
				break;
			}

			if (position < rows) {
				result = adapter.getView(position - 1, convertView, parent);
				break;
			}

			position -= rows;
			// Counts sections so the header view is taken from the headers entry at the same
			// index.
			index++;
		}

		return result;
	}

	@Override
	public final int getViewTypeCount() {
		Iterator iterator = this.sections.values().iterator();

		// Starts at 1 to reserve type 0 for header rows.
		int count = 1;
		while (true) {
			if (!iterator.hasNext()) {
				return count;
			}

			Adapter adapter = (Adapter) iterator.next();
			count += adapter.getViewTypeCount();
		}
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isEmpty() {
		return getCount() == 0;
	}

	@Override
	public final boolean isEnabled(int position) {
		// Header rows have type 0, so they are disabled.
		return getItemViewType(position) != 0;
	}

	/**
	 * Set during field initialization, before the constructor body runs, so it already exists when
	 * addSection registers it.
	 */
	private DataSetObserver observer = new SectionObserver(this);
}
