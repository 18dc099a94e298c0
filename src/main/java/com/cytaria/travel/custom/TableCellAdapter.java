/*
 * Adapter that shows one inflated table_cell row per list item, where each item is a String array
 * whose first two entries become the row's left and right text.
 */
package com.cytaria.travel.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cytaria.trains.R;

import java.util.List;

public class TableCellAdapter extends BaseAdapter {

	protected List items;
	protected final Context context;
	protected final int layoutResId = R.layout.table_cell;

	public TableCellAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int location) {
		return items.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;

		// A new row stores its holder in the view tag so recycled rows reuse it, and gets colour
		// 0, a transparent background.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layoutResId, null);

			holder = new ViewHolder();
			holder.cellView = (TableCellView) view;
			view.setTag(holder);

			view.setBackgroundColor(0);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Items must be String arrays of length two or more, or the cast or indexing throws.
		String[] cells = (String[]) items.get(position);

		holder.cellView.leftText = cells[0];
		holder.cellView.rightText = cells[1];
		
		return view;
	}
}
