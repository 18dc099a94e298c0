/*
 * Fetches the trains at the owner's station on a background thread, showing the busy indicator
 * meanwhile. On the UI thread it then stores them, applies the current line filter and redraws.
 */
package com.cytaria.trains;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.trains.data.LineInfo;
import com.cytaria.trains.data.TrainDatabase;

import java.util.Iterator;
import java.util.List;

final class StopSearchTask extends AsyncTask {
	final StopResultAdapter owner;
	private Exception error;

	StopSearchTask(StopResultAdapter owner) {
		this.owner = owner;
	}

	private List queryStops() {
		TrainDatabase db = TrainDatabase.getInstance();
		List stops = null;
		try {
			List found = db.getTrainsAtStop(owner.stopName);
			// A result that arrives after cancellation is dropped.
			if (!isCancelled())
				stops = found;
		} catch (Exception e) {
			// The exception is reported as a toast when the task finishes.
			error = e;
		}
		return stops;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return queryStops();
	}

	@Override
	protected final void onCancelled() {
	}

	@Override
	protected final void onPostExecute(Object results) {
		List r = (List) results;
		MainTabs.instance.setProgressBarIndeterminateVisibility(false);
		if (error != null) {
			Toast.makeText(owner.fragment.getActivity(), error.getMessage(),
					Toast.LENGTH_SHORT).show();
		} else {
			// onPreExecute cleared filtered, so adding here does not duplicate rows.
			owner.stops = r;
			if (owner.stops != null) {
				// Apply the current line filter to the fresh results
				if (owner.filterText == null || owner.filterText.length() == 0)
					owner.filtered.addAll(owner.stops);
				else {
					for (Iterator iterator = owner.stops.iterator(); iterator
							.hasNext();) {
						LineInfo train = (LineInfo) iterator.next();
						if (train.stopsText.contains(owner.filterText))
							owner.filtered.add(train);
					}
				}
			}
			// When no train is left, for example when every train is filtered out, the not-found
			// toast shows and the station is not added to history.
			if (owner.filtered.size() == 0)
				Toast.makeText(MainTabs.instance, "未查询到车次！", Toast.LENGTH_SHORT).show();
			else {
				HistoryDatabase.getInstance().addStop(owner.stopName);
				owner.notifyDataSetChanged();
			}
		}
		// Only tasks that were not cancelled reach here, so a newer task stored in the owner is
		// not cleared.
		owner.task = null;
	}

	@Override
	protected final void onPreExecute() {
		MainTabs.instance.setProgressBarIndeterminateVisibility(true);
		owner.filtered.clear();
		owner.notifyDataSetChanged();
	}
}
