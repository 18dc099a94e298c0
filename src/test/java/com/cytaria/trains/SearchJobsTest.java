/*
 * Runs each search tab end to end on the bundled timetable. tab switches MainTabs' radio group and
 * returns its current activity; searches run as background tasks, so each step waits with
 * Start.until for the adapter's task to become null again. names turns an adapter's rows into
 * train names, in order, for comparison. History is read through the HistoryDatabase singleton the
 * activities write to.
 */
package com.cytaria.trains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytaria.event.EventBus;
import com.cytaria.trains.custom.DetailResultPriceView;
import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.trains.data.LineInfo;
import com.cytaria.trains.data.TrainDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The search jobs, each from its tab of MainTabs on the bundled timetable. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
	MainTabs tabs;

	@Before
	public void launch() {
		tabs = Start.launch();
	}

	/**
	 * Idling after the check lets the new tab's activity start before getCurrentActivity is read.
	 */
	private Object tab(int button) {
		((RadioGroup)tabs.findViewById(R.id.main_radio)).check(button);
		Start.idle();
		return tabs.getCurrentActivity();
	}

	/**
	 * Every item must be a LineInfo; any other item type would throw a ClassCastException here.
	 */
	static List<String> names(Adapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			names.add(((LineInfo)adapter.getItem(i)).name);
		return names;
	}

	@Test
	public void trainSearchByTypeFilterAndName() {
		LineSearchActivity activity = (LineSearchActivity)tab(R.id.radio_button0);
		ListView list = (ListView)activity.findViewById(R.id.ListView01);
		// The ListView hands out a HeaderViewListAdapter because the list has a header; the
		// wrapped LineResultAdapter holds the task, key and fragment watched below.
		LineResultAdapter adapter = (LineResultAdapter)((HeaderViewListAdapter)list.getAdapter()).getWrappedAdapter();
		LineSearchFragment fragment = adapter.fragment;
		assertEquals(Arrays.asList("所有", "高速", "动车", "特快", "直达", "快速", "普快"), fragment.trainTypes);
		((Spinner)activity.findViewById(R.id.spinner1)).setSelection(1);
		// Waits for both: the new searchKey shows the type search started and a null task shows it
		// finished, so a result from the earlier search is never read.
		Start.until(() -> "高速".equals(adapter.searchKey) && adapter.task == null);
		assertEquals(Arrays.asList("G1", "G12", "G79"), names(adapter));
		// No wait follows, so this name filter works synchronously on the rows already loaded.
		fragment.filterInput.setText("G1");
		assertEquals(Arrays.asList("G1", "G12"), names(adapter));
		fragment.filterInput.setText("");
		((Spinner)activity.findViewById(R.id.spinner1)).setSelection(0);
		Start.until(() -> "所有".equals(adapter.searchKey) && adapter.task == null);
		// Under the all-types key a name filter does start a task, hence the wait; K1304 finds the
		// train whose name has 1304 after its slash.
		fragment.filterInput.setText("K1304");
		Start.until(() -> adapter.task == null);
		assertEquals(Arrays.asList("K1301/1304"), names(adapter));
		fragment.filterInput.setText("X9");
		Start.until(() -> adapter.task == null);
		// An unmatched name is reported by a toast.
		assertEquals("未查询到车次！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aClosedTrainSearchNoLongerAnswersADataUpdate() {
		// Built outside MainTabs and waited on until its first load ends, so any later task could
		// only come from the event.
		ActivityController<LineSearchActivity> closed = Robolectric.buildActivity(LineSearchActivity.class).setup();
		ListView list = (ListView)closed.get().findViewById(R.id.ListView01);
		LineResultAdapter adapter = (LineResultAdapter)((HeaderViewListAdapter)list.getAdapter()).getWrappedAdapter();
		Start.until(() -> adapter.task == null);
		closed.destroy();
		// After destroy, a broadcast through the EventBus must not start a new search; the task
		// staying null shows the adapter no longer listens.
		EventBus.getInstance().notifyListeners();
		assertEquals(null, adapter.task);
	}

	@Test
	public void trainDetailShowsStopsAndFaresGoesBackAndOpensAStation() {
		LineSearchActivity activity = (LineSearchActivity)tab(R.id.radio_button0);
		ListView list = (ListView)activity.findViewById(R.id.ListView01);
		// The eight bundled trains plus the list header make 9 rows, and the header at position 0
		// puts G1 at position 1.
		Start.until(() -> list.getCount() == 9);
		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		Start.idle();
		// The detail fragment is found by its tag; its header line is built from the train's
		// fields and fares.
		LineDetailFragment detail = (LineDetailFragment)activity.getSupportFragmentManager().findFragmentByTag("detail");
		assertEquals("高速* 1318公里 04:28 商务座 1748 一等座 933 二等座 553",
				((TextView)detail.getView().findViewById(R.id.header)).getText().toString());
		// Row 2 of the stop list is a stop with its arrival, departure and distance.
		TrainDetail stop = (TrainDetail)detail.items.get(2);
		assertEquals(Arrays.asList("济南西", "10:32", "10:34", "406"), Arrays.asList(stop.station, stop.arriveTime, stop.departTime, stop.distance));

		((RadioGroup)detail.getView().findViewById(R.id.detailType)).check(R.id.radio_button1);
		assertEquals("G1 票价", activity.getTitle().toString());
		assertTrue(detail.adapter.getView(4, null, detail.listView) instanceof DetailResultPriceView);
		assertEquals("商务座1748 一等座933 二等座553", ((TrainDetail)detail.adapter.getItem(4)).prices);

		// Back pops the detail fragment, so nothing is found under the tag afterwards.
		detail.getView().findViewById(R.id.back).performClick();
		Start.idle();
		assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("detail"));

		// Reopening the train gives a fresh detail fragment; clicking a stop then moves to the
		// station tab with that stop already searched.
		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		Start.idle();
		ListView stops = ((LineDetailFragment)activity.getSupportFragmentManager().findFragmentByTag("detail")).listView;
		stops.performItemClick(null, 4, stops.getItemIdAtPosition(4));
		Start.idle();
		StopSearchFragment station = (StopSearchFragment)((StopSearchActivity)tabs.getCurrentActivity()).getSupportFragmentManager().findFragmentById(R.id.mainFragment);
		Start.until(() -> station.resultAdapter.task == null);
		assertEquals("济南西", station.stopInput.getText().toString());
		// The station tab shows its result list rather than its suggestion list.
		assertEquals(View.VISIBLE, tabs.getCurrentActivity().findViewById(R.id.listView).getVisibility());
		assertEquals(Arrays.asList("G1", "G12"), names(station.resultAdapter));
	}

	@Test
	public void stationSearchSuggestsListsFiltersAndBookmarks() {
		StopSearchActivity activity = (StopSearchActivity)tab(R.id.radio_button1);
		StopSearchFragment fragment = (StopSearchFragment)activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment);
		ListView suggestions = (ListView)activity.findViewById(R.id.stopView);
		// Initials suggest stations with no idle between typing and reading, so suggestions are
		// filled synchronously.
		fragment.stopInput.setText("bj");
		assertEquals(Arrays.asList("北京", "北京南", "北京西"), Arrays.asList(suggestions.getItemAtPosition(0), suggestions.getItemAtPosition(1), suggestions.getItemAtPosition(2)));
		// Picking a suggestion runs the station search and records the stop in history.
		suggestions.performItemClick(null, 0, 0);
		Start.until(() -> fragment.resultAdapter.task == null);
		assertEquals(Arrays.asList("D701", "1461", "Z11"), names(fragment.resultAdapter));
		assertTrue(HistoryDatabase.getInstance().stopHistory.contains("北京"));

		// The line filter works on loaded rows without a task: task stays null and the list
		// shrinks at once.
		fragment.lineFilter.setText("上海");
		assertEquals(null, fragment.resultAdapter.task);
		assertEquals(Arrays.asList("1461", "Z11"), names(fragment.resultAdapter));
		// Lower-case z11 still keeps Z11, so this filter ignores case.
		fragment.lineFilter.setText("z11");
		assertEquals(Arrays.asList("Z11"), names(fragment.resultAdapter));

		// The bookmark button shows the suggestion list filled from bookmarks, which must hold
		// exactly the one entry listed.
		activity.findViewById(R.id.bookmark).performClick();
		assertEquals(View.VISIBLE, suggestions.getVisibility());
		assertEquals(HistoryDatabase.getInstance().bookmarks, Arrays.asList(suggestions.getItemAtPosition(0)));
	}

	@Test
	public void stationToStationSearchListsSwapsAndBookmarks() {
		Stop2StopSearchActivity activity = (Stop2StopSearchActivity)tab(R.id.radio_button2);
		Stop2StopSearchFragment fragment = activity.fragment;
		fragment.fromStopEdit.requestFocus();
		fragment.fromStopEdit.setText("bj");
		assertEquals(3, fragment.fromAdapter.getCount());
		fragment.fromSuggestionView.performItemClick(null, 0, 0);
		fragment.toStopEdit.requestFocus();
		// Full pinyin also suggests stations.
		fragment.toStopEdit.setText("shanghai");
		assertEquals("上海", fragment.toSuggestionView.getItemAtPosition(0));
		fragment.toSuggestionView.performItemClick(null, 0, 0);
		Start.until(() -> fragment.tripAdapter.task == null);
		List<String> trains = names(fragment.tripAdapter);
		// Sorted before comparing, so the route search's row order is not pinned down.
		Collections.sort(trains);
		assertEquals(Arrays.asList("1461", "G1", "Z11"), trains);
		assertTrue(HistoryDatabase.getInstance().routeHistory.contains("北京 至 上海"));

		// Menu item 5 swaps the two stations and searches again; the other direction has only G12.
		shadowOf(activity).clickMenuItem(5);
		Start.until(() -> fragment.tripAdapter.task == null);
		assertEquals("上海", fragment.fromStopEdit.getText().toString());
		assertEquals(Arrays.asList("G12"), names(fragment.tripAdapter));

		// The second bookmark button fills the destination suggestions with every bookmark.
		activity.findViewById(R.id.bookmark2).performClick();
		assertEquals(View.VISIBLE, fragment.toSuggestionView.getVisibility());
		assertEquals(HistoryDatabase.getInstance().bookmarks.size(), fragment.toAdapter.getCount());
	}

	@Test
	public void historyRowsSearchAgainAndDelete() {
		HistoryDatabase history = HistoryDatabase.getInstance();
		// Seeds one stop and one route directly, so the history tab has rows before it opens.
		history.addStop("天津");
		history.addRoute("北京", "上海");
		HistoryActivity activity = (HistoryActivity)tab(R.id.radio_button3);
		ListView list = (ListView)activity.findViewById(R.id.ListView01);
		// Row 0 of the stop history switches to the station tab and searches that stop.
		list.performItemClick(null, 0, 0);
		Start.idle();
		StopSearchFragment station = (StopSearchFragment)((StopSearchActivity)tabs.getCurrentActivity()).getSupportFragmentManager().findFragmentById(R.id.mainFragment);
		Start.until(() -> station.resultAdapter.task == null);
		assertEquals(Arrays.asList("D701", "1461"), names(station.resultAdapter));

		tab(R.id.radio_button3);
		// Switching the history type shows routes, with the seeded route at row 0.
		activity.typeGroup.check(R.id.radio_button1);
		list.performItemClick(null, 0, 0);
		Start.idle();
		Stop2StopSearchFragment route = ((Stop2StopSearchActivity)tabs.getCurrentActivity()).fragment;
		Start.until(() -> route.tripAdapter.task == null);
		assertEquals("北京", route.fromStopEdit.getText().toString());
		assertEquals(View.VISIBLE, tabs.getCurrentActivity().findViewById(R.id.listView).getVisibility());
		// Three trains, the same set the route search found between these stations.
		assertEquals(3, route.tripAdapter.getCount());

		// The row's button deletes the route from history and from the list.
		activity.adapter.getView(0, null, list).findViewById(R.id.button).performClick();
		assertFalse(history.routeHistory.contains("北京 至 上海"));
		assertEquals(0, activity.adapter.getCount());
	}

	@Test
	public void historyKeepsTheNewest21Entries() {
		HistoryDatabase history = HistoryDatabase.getInstance();
		// 25 stops are added and 21 kept: 25 − 21 = 4, so 站0 to 站3 are dropped and 站4 is the
		// oldest left, at index 0.
		for (int i = 0; i < 25; i++)
			history.addStop("站" + i);
		assertEquals(21, history.stopHistory.size());
		assertEquals("站4", history.stopHistory.get(0));
		assertEquals(21, history.bookmarks.size());
		// Reopening the history gives the same list, so the trimmed list is stored, not just held
		// in memory.
		assertEquals(history.stopHistory, HistoryDatabase.open(tabs).stopHistory);
	}
}
