/*
 * Queries the train database for trains between the owner's two stations on a background thread.
 * It hands the list back to the adapter on the UI thread and shows the busy indicator while it
 * runs.
 */
package com.cytaria.trains;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.trains.data.TrainDatabase;

import java.util.List;

final class Stop2SearchTask extends AsyncTask {

	final Stop2ResultAdapter owner;
	private Exception error;

	Stop2SearchTask(Stop2ResultAdapter owner) {
		this.owner = owner;
	}

	private List queryRoutes() {
		TrainDatabase db = TrainDatabase.getInstance();
		List results = null;
		try {
			List found = db.findTrainsBetween(owner.from, owner.to);
			// A result that arrives after cancellation is discarded as null.
			if (!isCancelled())
				results = found;
		} catch (Exception e) {
			// The exception is kept and reported as a toast in onPostExecute.
			error = e;
		}
		return results;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return queryRoutes();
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
			// An empty list shows the not-found toast and leaves the results as onPreExecute
			// cleared them; only the other branch records the route in history.
			if (r != null && r.size() == 0)
				Toast.makeText(MainTabs.instance, "未查询到车次！", Toast.LENGTH_SHORT).show();
			else {
				HistoryDatabase.getInstance().addRoute(owner.from, owner.to);
				owner.results = r;
				owner.notifyDataSetChanged();
			}
		}
		// Only tasks that were not cancelled reach here, so a cancelled task never clears a newer
		// task stored in the owner.
		owner.task = null;
	}

	@Override
	protected final void onPreExecute() {
		MainTabs.instance.setProgressBarIndeterminateVisibility(true);
		owner.results.clear();
		owner.notifyDataSetChanged();
	}
}
