/*
 * Drives the stop-to-stop search screen: two EditTexts for the from and to stops, each with its
 * own suggestion list and StopListAdapter, and a results list backed by Stop2ResultAdapter. The
 * route on that adapter is set in onCreateView, swapStops and the activity's fillStops. Listener
 * objects built in onCreateView receive this fragment and work on its package-private fields;
 * activeEdit marks the field being edited. setResultsVisible switches between the results list and
 * the other lists. Stop names persist through the saved bundle and the activity's private
 * preferences and are restored in onCreateView.
 */
package com.cytaria.trains;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.cytaria.event.EventBus;
import com.cytaria.trains.custom.LineHeaderView;

public class Stop2StopSearchFragment extends Fragment {

	private ListView stopListView;
	Stop2ResultAdapter tripAdapter;
	ListView bookmarkListView;
	
	ListView fromSuggestionView;
	StopListAdapter fromAdapter;
	EditText fromStopEdit;
	
	ListView toSuggestionView;
	StopListAdapter toAdapter;
	EditText toStopEdit;
	
	/**
	 * The field whose suggestions are being edited, or null. resetInputs requires it to be
	 * set.
	 */
	EditText activeEdit;
	
	/**
	 * The text watcher also receives the field, so it knows which of the two changed.
	 */
	private void bindTextField(EditText edit) {
		edit.setOnFocusChangeListener(new Stop2FocusListener(this));
		
		edit.addTextChangedListener(new Stop2TextWatcher(this, edit));
		
		edit.setOnEditorActionListener(new Stop2EditorActionListener(this));
		
	}
	
	private void bindSuggestionList(ListView list) {
		list.setOnItemClickListener(new Stop2ItemClickListener(this));
	}
	
	/**
	 * Static entry point so Stop2StopSearchActivity can switch visibility without access to the
	 * private method.
	 */
	static void updateResultsVisibility(Stop2StopSearchFragment fragment, boolean flag) {
		fragment.setResultsVisible(flag);
	}
	
	/**
	 * true hides the results and both suggestion lists and shows bookmarkListView; false hides
	 * both suggestion lists and shows the results; neither branch shows a suggestion list.
	 */
	private void setResultsVisible(boolean flag) {
		if (flag) {
			stopListView.setVisibility(View.GONE);
			fromSuggestionView.setVisibility(View.GONE);
			toSuggestionView.setVisibility(View.GONE);
			// bookmarkListView is not set in onCreateView, so it may be null here.
			if (bookmarkListView != null)
				bookmarkListView.setVisibility(View.VISIBLE);
		} else {
			fromSuggestionView.setVisibility(View.GONE);
			toSuggestionView.setVisibility(View.GONE);
			stopListView.setVisibility(View.VISIBLE);
		}
	}

	/** Hides the keyboard of the active field and shows the results again. */
	static void resetInputs(Stop2StopSearchFragment fragment) {
		// Focus is cleared before the keyboard is hidden with the field's window token.
		fragment.activeEdit.clearFocus();
		InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.activeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		fragment.setResultsVisible(false);
	}

	public final void swapStops() {
		// The from text is kept before it is overwritten, so the two values can trade places.
		String s = fromStopEdit.getText().toString();
		fromStopEdit.clearFocus();
		toStopEdit.clearFocus();
	    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(fromStopEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    imm.hideSoftInputFromWindow(toStopEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// activeEdit is cleared only after both setText calls, so the text watchers run while it
		// still holds its earlier value.
		fromStopEdit.setText(toStopEdit.getText());
		toStopEdit.setText(s);
		activeEdit = null;
		setResultsVisible(false);
		// With from "A" and to "B" the route becomes from "B" to "A".
		tripAdapter.setRoute(fromStopEdit.getText().toString(), toStopEdit.getText().toString());		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached here; the fragment manager adds the returned view to the container.
		View view = inflater.inflate(R.layout.stop2stop_search, container, false);
		stopListView = (ListView)view.findViewById(R.id.listView);
		
		fromSuggestionView = (ListView)view.findViewById(R.id.fromStopView);
		toSuggestionView = (ListView)view.findViewById(R.id.toStopView);

		// Set up list header
		View header = inflater.inflate(R.layout.line_header, null);
		LineHeaderView headerView = (LineHeaderView)header.findViewById(R.id.headerView);
		headerView.setTitles("车次", "发站", "到站", "时间");
		stopListView.addHeaderView(header);
		
		// Set up list view
		tripAdapter = new Stop2ResultAdapter(this, getActivity());
		stopListView.setAdapter(tripAdapter);
		
		fromAdapter = new StopListAdapter(getActivity());
		fromSuggestionView.setAdapter(fromAdapter);
		
		toAdapter = new StopListAdapter(getActivity());
		toSuggestionView.setAdapter(toAdapter);
		
		// The screen starts with the results list showing.
		setResultsVisible(false);
		
		stopListView.setOnItemClickListener(new Stop2ResultClickListener(this));		
		
		bindSuggestionList(fromSuggestionView);		
		bindSuggestionList(toSuggestionView);
		
		fromStopEdit = (EditText)view.findViewById(R.id.fromStop);
		toStopEdit = (EditText)view.findViewById(R.id.toStop);
		
		bindTextField(fromStopEdit);
		bindTextField(toStopEdit);

		// Handle bookmarks -- start, end
		View b = view.findViewById(R.id.bookmark1);
		b.setOnClickListener(new Stop2StartClickListener(this));
		
		b = view.findViewById(R.id.bookmark2);
		b.setOnClickListener(new Stop2EndClickListener(this));
		
		// While from is restored activeEdit is null; it is set to toStopEdit before to is
		// restored, so the watchers see a different active field for each change, and toStopEdit
		// stays active afterwards.
		if (savedInstanceState != null) {
			activeEdit = null;
			String from = savedInstanceState.getString("from");
			fromStopEdit.setText(from);
			
			String to = savedInstanceState.getString("to");
			activeEdit = toStopEdit;
			toStopEdit.setText(to);
		} else {
		    // Used only without a saved bundle; "to" is read only when "from" was stored,
		    // otherwise both fields are cleared.
		    SharedPreferences prefs = getActivity().getPreferences(Activity.MODE_PRIVATE);
		    String from = prefs.getString("from", null);
		    if (from != null) {
				fromStopEdit.setText(from);
			    String to = prefs.getString("to", null);
			    if (to != null) {
					activeEdit = toStopEdit;
					toStopEdit.setText(to);
			    }
		    } else {
				fromStopEdit.setText(null);
				toStopEdit.setText(null);
		    }
		}
		// The route is set from whatever text was restored, which may be empty strings.
		tripAdapter.setRoute(fromStopEdit.getText().toString(), toStopEdit.getText().toString());
		
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// tripAdapter is unregistered from the EventBus singleton once its list view is gone.
		EventBus.getInstance().unregister(tripAdapter);
	}

	/**
	 * Empty fields are stored as "", so the next onCreateView sees a non-null "from" and restores
	 * both fields as empty text.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
	    // Save user preferences. We need an Editor object to make changes.
	    SharedPreferences prefs = getActivity().getPreferences(Activity.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString("from", fromStopEdit.getText().toString());
	    editor.putString("to", toStopEdit.getText().toString());

	    // Apply the edits!
	    editor.commit();
	}

	/**
	 * Uses the same "from" and "to" keys that onCreateView reads from the bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("from", fromStopEdit.getText().toString());
		outState.putString("to", toStopEdit.getText().toString());
		super.onSaveInstanceState(outState);
	}
	
}
