/*
 * Supplies the rows of an update list, where each item is a two-string array shown as the left and
 * right text of a table cell. Rows reuse their views through a ViewHolder stored as the view's
 * tag. Only row zero shows the button, and its listener starts an update check.
 */
package com.cytaria.trains.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cytaria.trains.R;
import com.cytaria.travel.custom.TableCellAdapter;
import com.cytaria.travel.custom.TableCellView;

import java.util.List;

public final class UpdateAdapter extends TableCellAdapter {

	public UpdateAdapter(Context context, List items) {
		super(context, items);
	}

	public final int getCount() {
		// items is the list handed to the TableCellAdapter constructor.
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		// The position doubles as the row id.
		return i;
	}

	public final View getView(int i, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			// Inflated without a parent, so the root layout's parameters from the parent are not
			// applied.
			view = LayoutInflater.from(context).inflate(R.layout.table_cell_update, null);
			holder = new ViewHolder();
			holder.resultView = (TableCellView)view.findViewById(R.id.resultView);
			holder.button = (Button)view.findViewById(R.id.button);
			// One listener is attached per inflated view, and recycled views keep it.
			holder.button.setOnClickListener(new UpdateClickListener(this));
			view.setTag(holder);
		}
		else {
			holder = (ViewHolder)view.getTag();
		}

		// only the first row shows the update button
		if (i != 0) {
			// A recycled view may have been row zero, so visibility is set on every call.
			holder.button.setVisibility(View.GONE);
		}
		else {
			holder.button.setVisibility(View.VISIBLE);
		}
		// Each item must be a String array with at least two entries.
		String[] item = (String[])getItem(i);
		holder.resultView.leftText = item[0];
		holder.resultView.rightText = item[1];
		return view;
	}
}
