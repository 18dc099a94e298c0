/*
 * Supplies station names to a suggestion list, either the stations matching the typed text or the
 * bookmarks saved in the history database. filter queries the train database and caches the
 * matches, and setBookmarkMode switches which source getCount and getItem read. A successful query
 * and each mode switch notify the list so it redraws.
 */
package com.cytaria.trains;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.trains.data.TrainDatabase;
import com.cytaria.travel.custom.AbstractSizableView;
import com.cytaria.update.AppSetup;

import java.util.List;

public final class StopListAdapter extends BaseAdapter {

	/**
	 * Holds the latest matches; it is null until the first successful query, which shows as an
	 * empty list.
	 */
	private List stops;
	/**
	 * Text of the last successful query, compared so that repeated text does not query again.
	 */
	private String filter;
	private boolean bookmarkMode = false;
	private Context context;

	public StopListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Every call leaves bookmark mode. The database is queried only for non-null text that differs
	 * from the last successful query, and a failed query keeps the previous matches.
	 */
	public final void filter(String s) {
		bookmarkMode = false;
		// For example, filter("A") queries once, while a second filter("A") only leaves bookmark
		// mode, with no query and no redraw.
		if (s != null && !s.equals(filter)) {
			try {
				TrainDatabase db = TrainDatabase.getInstance();
				stops = db.searchStations(s);
				filter = s;
				notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// In bookmark mode the list shows the saved stations instead of matches
	final void setBookmarkMode(boolean on) {
		this.bookmarkMode = on;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// The count follows the same source as getItem, so both switch together with the mode.
		return bookmarkMode ? HistoryDatabase.getInstance().bookmarks.size()
				: stops == null ? 0 : stops.size();
	}

	@Override
	public final Object getItem(int position) {
		return bookmarkMode ? HistoryDatabase.getInstance().bookmarks
				.get(position) : stops.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView view;
		int padding = 5;
		// Rows are built in code rather than inflated; recycled rows keep their styling and only
		// get new text.
		if (convertView == null) {
			view = new TextView(context);
			// Padding is 5 pixels on the left and right, and the row height is converted through
			// AppSetup.toPixels.
			view.setPadding(padding, 0, padding, 0);
			view.setHeight(AppSetup.toPixels(AbstractSizableView.defaultHeight));
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					AbstractSizableView.primaryTextSize);
			view.setTextColor(Color.BLACK);
		} else {
			view = (TextView) convertView;
		}
		view.setText((String) getItem(position));

		return view;
	}
}
