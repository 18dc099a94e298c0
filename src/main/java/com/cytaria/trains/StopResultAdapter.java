/*
 * Holds the trains that stop at one station and the subset whose stop list contains the line
 * filter text. setStop starts a StopSearchTask that fills stops, filter rebuilds filtered from
 * stops, and only filtered is shown. The task applies the same filter test when its results
 * arrive, so a filter typed before the search finishes still holds.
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
import java.util.Iterator;
import java.util.List;

final class StopResultAdapter extends BaseAdapter implements Listener {
	final StopSearchFragment fragment;

	StopResultAdapter(StopSearchFragment fragment, Context context) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		EventBus.getInstance().register(this);
	}

	private LayoutInflater inflater;

	/**
	 * The unfiltered search result, which is null before the first result arrives.
	 */
	List stops;
	List filtered = new ArrayList();
	/**
	 * Filter text in upper case; it is null until filter is first called.
	 */
	String filterText;
	String stopName;
	AsyncTask task;

	private void startSearch() {
		if (stopName == null || stopName.length() == 0)
			return;
		if (task != null)
			task.cancel(true);
		task = new StopSearchTask(this);
		task.execute(new String[] { stopName });
	}

	@Override
	public void onChanged() {
		startSearch();
	}

	public void filter(String s) {
		// The upper-cased text is matched, so "g1" keeps rows whose stopsText contains "G1"; the
		// empty test uses the raw text.
		filterText = s.toUpperCase();
		filtered.clear();
		// Before any search result, filtered is only emptied and the list is not notified.
		if (stops != null) {
			if (s.length() == 0) {
				filtered.addAll(stops);
			} else {
				for (Iterator iterator = stops.iterator(); iterator.hasNext();) {
					LineInfo info = (LineInfo) iterator.next();
					if (info.stopsText.contains(filterText))
						filtered.add(info);
				}

			}
			notifyDataSetChanged();
		}
	}

	public void setStop(String s) {
		// Null, empty or unchanged station names do not start a search, although onChanged can
		// still rerun the current one.
		if (s == null || s.equals(stopName) || s.length() == 0)
			return;
		stopName = s;
		startSearch();
	}

	@Override
	public int getCount() {
		return filtered.size();
	}

	@Override
	public Object getItem(int position) {
		return filtered.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0, and the click listeners accept only this id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LineInfo train = (LineInfo) filtered.get(position);
		LineResultHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.line_result, null);
			holder = new LineResultHolder();
			holder.resultView = (LineResultView) convertView
					.findViewById(R.id.resultView);
			convertView.setTag(holder);
			convertView.setBackgroundColor(0);
		} else {
			holder = (LineResultHolder) convertView.getTag();
		}
		holder.resultView.train = train;
		return convertView;
	}
}
