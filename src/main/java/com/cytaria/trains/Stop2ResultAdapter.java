/*
 * Holds the trains found between two stations and feeds them to a result list. setRoute stores the
 * two names and starts a background Stop2SearchTask, cancelling any running one. The task clears
 * the results before it runs and replaces them when it finishes. The adapter is registered with
 * the event bus, and onChanged reruns the search for the stored route.
 */
package com.cytaria.trains;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cytaria.event.EventBus;
import com.cytaria.event.Listener;
import com.cytaria.trains.custom.LineResultView;
import com.cytaria.trains.data.LineInfo;

import java.util.ArrayList;
import java.util.List;

final class Stop2ResultAdapter extends BaseAdapter implements Listener {
	final Stop2StopSearchFragment fragment;

	public Stop2ResultAdapter(Stop2StopSearchFragment fragment, Context context) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		EventBus.getInstance().register(this);
	}

	private LayoutInflater inflater;

	/**
	 * Cleared by the task before each run and replaced with its query result afterwards.
	 */
	List results = new ArrayList();
	String from;
	String to;
	/**
	 * Holds the running search, or null once one has finished normally, so that a newer search can
	 * cancel the old one.
	 */
	AsyncTask task;

	// Searches only once both stations are filled in
	private void startSearch() {
		if (from == null || from.length() == 0)
			return;
		if (to == null || to.length() == 0)
			return;
		// Only one search runs at a time: the older task is cancelled, so its result is dropped
		// rather than posted.
		if (task != null)
			task.cancel(true);
		task = new Stop2SearchTask(this);
		task.execute(new String[] { from, to });
	}

	@Override
	public void onChanged() {
		startSearch();
	}

	public void setRoute(String from, String to) {
		this.from = from;
		this.to = to;
		startSearch();
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, and the click listeners test for this id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LineInfo train = (LineInfo) results.get(position);
		LineResultHolder holder;
		// New rows store a holder in their tag and recycled rows reuse it, so findViewById runs
		// once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.line_result, null);
			holder = new LineResultHolder();
			holder.resultView = (LineResultView) convertView
					.findViewById(R.id.resultView);
			convertView.setBackgroundColor(0xFF00FF00);
			convertView.setTag(holder);
			convertView.setBackgroundColor(0);
		} else {
			holder = (LineResultHolder) convertView.getTag();
		}
		// Only the train reference is set on the result view.
		holder.resultView.train = train;
		return convertView;
	}
}
