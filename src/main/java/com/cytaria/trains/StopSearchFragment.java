/*
 * Screen for finding the trains that stop at one station. A station field drives a suggestion list
 * through StopListAdapter, a line filter narrows the results held by StopResultAdapter, and
 * showStopList swaps between the two lists. The station and filter texts survive recreation
 * through the saved state and survive restarts through the activity's preferences. The listener
 * classes reach into the package-visible fields here, so onCreateView sets those fields up.
 */
package com.cytaria.trains;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cytaria.event.EventBus;
import com.cytaria.trains.custom.LineHeaderView;

public class StopSearchFragment extends Fragment {

	/**
	 * Package-visible so that the listener classes can read and change these fields.
	 */
	EditText lineFilter;
	EditText stopInput;

	private ListView resultList;
	private ListView stopList;
	private View headerView;

	StopListAdapter stopAdapter;
	StopResultAdapter resultAdapter;

	// Shows either the station suggestions or the train results
	void showStopList(boolean show) {
		if (show) {
			resultList.setVisibility(View.GONE);
			stopList.setVisibility(View.VISIBLE);
		} else {
			stopList.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
	}

	public final void setStop(String stop) {
		// Clearing the filter first makes its watcher show all earlier results; setting the
		// station text then fires the suggestion watcher.
		lineFilter.setText(null);
		stopInput.setText(stop);
		showStopList(false);
		resultAdapter.setStop(stopInput.getText().toString());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.stop_search, container, false);
		resultList = (ListView) view.findViewById(R.id.listView);
		stopList = (ListView) view.findViewById(R.id.stopView);
		// The header row carries the four column titles: train number, starting station, middle
		// stations and terminal station.
		headerView = inflater.inflate(R.layout.line_header, null);
		LineHeaderView head = (LineHeaderView) headerView
				.findViewById(R.id.headerView);
		head.setTitles("车次", "始发站", "中间站", "终点站");
		// The header is added before setAdapter, which older platform versions require. It also
		// shifts positions, so the click handling uses the row id to tell it apart.
		resultList.addHeaderView(headerView);
		resultAdapter = new StopResultAdapter(this, getActivity());
		resultList.setAdapter(resultAdapter);
		stopAdapter = new StopListAdapter(getActivity());
		stopList.setAdapter(stopAdapter);
		// Results show first; the suggestion list appears when the station field gains focus.
		showStopList(false);
		resultList.setOnItemClickListener(new StopSearchItemClickListener(this));
		stopList.setOnItemClickListener(new StopSearchStopClickListener(this));
		stopInput = (EditText) view.findViewById(R.id.stop);
		stopInput.setOnFocusChangeListener(new StopSearchFocusListener(this));
		stopInput.addTextChangedListener(new StopSearchTextWatcher(this));
		stopInput.setOnEditorActionListener(new StopSearchEditorListener(this));
		lineFilter = (EditText) view.findViewById(R.id.line_filter);
		lineFilter.setFocusable(true);
		lineFilter.requestFocus();
		lineFilter.setFocusableInTouchMode(true);
		lineFilter.addTextChangedListener(new StopSearchFilterWatcher(this));
		lineFilter.setOnEditorActionListener(new StopSearchFilterEditorListener(this));

		view.findViewById(R.id.bookmark).setOnClickListener(
				new StopSearchBookmarkListener(this));

		// The watchers are attached before the texts are restored, so restoring the station text
		// also filters the suggestions.
		if (savedInstanceState != null) {
			String stop = savedInstanceState.getString("stop");
			stopInput.setText(stop);
			String filter = savedInstanceState.getString("filter");
			lineFilter.setText(filter);
		} else {
			SharedPreferences preferences = getActivity().getPreferences(
					Context.MODE_PRIVATE);
			String stop = preferences.getString("stop", null);
			if (stop != null) {
				stopInput.setText(stop);

				// The filter is read only when a station was saved.
				String filter = preferences.getString("filter", null);
				if (filter != null) {
					lineFilter.setText(filter);
				}
			} else {
				stopInput.setText(null);
			}
		}

		// The search starts after both texts are set, so the task applies the restored filter to
		// its results; empty text starts nothing.
		resultAdapter.setStop(stopInput.getText().toString());

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Balances the event bus registration made in the StopResultAdapter constructor.
		EventBus.getInstance().unregister(resultAdapter);
	}

	@Override
	public void onPause() {
		super.onPause();
		SharedPreferences preferences = getActivity().getPreferences(
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("stop", stopInput.getText().toString());
		editor.putString("filter", lineFilter.getText().toString());
		// commit writes synchronously, so the texts are stored before onPause returns.
		editor.commit();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("filter", lineFilter.getText().toString());
		outState.putString("stop", stopInput.getText().toString());
		super.onSaveInstanceState(outState);
	}
}
