/*
 * Search screen for train lines, with a spinner of train types from TrainDatabase, a text filter
 * and a result list. While its view exists the fragment is registered on the shared EventBus, so
 * each notification reloads the type list; onDestroyView unregisters it and the result adapter.
 * The filter text and spinner position are kept in the instance bundle and in activity
 * preferences, and onCreateView restores them.
 */
package com.cytaria.trains;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.cytaria.event.EventBus;
import com.cytaria.event.Listener;
import com.cytaria.trains.custom.LineHeaderView;
import com.cytaria.trains.data.TrainDatabase;

import java.util.List;

public class LineSearchFragment extends Fragment implements Listener {

	EditText filterInput;
	private Spinner typeSpinner;
	List trainTypes;
	private ArrayAdapter spinnerAdapter;

	LineResultAdapter lineAdapter;
	private ListView listView;

	// clears the filter focus and hides the soft keyboard
	static void hideKeyboard(LineSearchFragment fragment) {
		// Needs an attached fragment with a created view, since it uses filterInput and
		// getActivity.
		fragment.filterInput.clearFocus();
		((InputMethodManager) fragment.getActivity().getSystemService(
				Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				fragment.filterInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public final void onChanged() {
		// Builds a fresh adapter from the reloaded types. This touches typeSpinner, which exists
		// only between onCreateView and onDestroyView, the span in which the fragment is
		// registered.
		trainTypes = TrainDatabase.getInstance().getTrainTypes();
		spinnerAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item,
				trainTypes);
		spinnerAdapter.setDropDownViewResource(R.layout.myspinner);
		typeSpinner.setAdapter(spinnerAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs on every view creation; register skips an instance already present, and
		// onDestroyView unregisters this fragment and its adapter.
		EventBus.getInstance().register(this);
		View view = inflater.inflate(R.layout.line_search, container, false);
		typeSpinner = (Spinner) view.findViewById(R.id.spinner1);
		trainTypes = TrainDatabase.getInstance().getTrainTypes();
		spinnerAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item,
				trainTypes);
		spinnerAdapter.setDropDownViewResource(R.layout.myspinner);

		typeSpinner.setAdapter(spinnerAdapter);
		typeSpinner.setPrompt("车次类型选择");
		typeSpinner.setOnItemSelectedListener(new LineSearchSelectedListener(this));
		listView = (ListView) view.findViewById(R.id.ListView01);

		View header = inflater.inflate(R.layout.line_header, null);
		LineHeaderView headerView = (LineHeaderView) header
				.findViewById(R.id.headerView);
		headerView.setTitles("车次", "始发站", "终点站", "时间");
		listView.addHeaderView(header);
		lineAdapter = new LineResultAdapter(this, getActivity());
		listView.setAdapter(lineAdapter);
		listView.setOnItemClickListener(new LineSearchItemClickListener(this));
		filterInput = (EditText) view.findViewById(R.id.line_filter);

		// Moving focus to the list keeps the filter field from starting focused.
		filterInput.clearFocus();
		listView.requestFocus();

		// Attached before the saved filter is restored below, so setText there passes the restored
		// text through LineSearchTextWatcher.
		filterInput.addTextChangedListener(new LineSearchTextWatcher(this));
		filterInput.setOnEditorActionListener(new LineSearchEditorActionListener(this));

		if (savedInstanceState != null) {
			String filter = savedInstanceState.getString("filter");
			filterInput.setText(filter);
			// getInt returns 0 when the key is absent, which selects the first type.
			int type = savedInstanceState.getInt("typeLine");
			typeSpinner.setSelection(type);
		} else {
			SharedPreferences preferences = getActivity().getPreferences(
					Activity.MODE_PRIVATE);
			// -1 means no saved position. The filter is restored only together with a saved
			// position, and onPause writes both keys at once.
			int type = preferences.getInt("typeLine", -1);
			if (type != -1) {
				typeSpinner.setSelection(type);
				String filter = preferences.getString("filter", null);
				if (filter != null) {
					filterInput.setText(filter);
				}
			}
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// lineAdapter is unregistered here too, so the bus does not keep the adapter of a
		// destroyed view.
		EventBus.getInstance().unregister(this);
		EventBus.getInstance().unregister(lineAdapter);
	}

	@Override
	public void onPause() {
		super.onPause();
		SharedPreferences preferences = getActivity().getPreferences(
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// getSelectedItemPosition is -1 when nothing is selected, for example with an empty type
		// list; the next start then reads this as nothing saved and skips restoring the filter.
		editor.putInt("typeLine", typeSpinner.getSelectedItemPosition());
		editor.putString("filter", filterInput.getText().toString());
		editor.commit();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("filter", filterInput.getText().toString());
		outState.putInt("typeLine", typeSpinner.getSelectedItemPosition());
		super.onSaveInstanceState(outState);
	}

}
