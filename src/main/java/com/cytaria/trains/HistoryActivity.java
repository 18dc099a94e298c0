/*
 * Shows a history list whose mode follows a three-button radio group. The checked button id is
 * saved to the instance bundle and to activity-private preferences, restored in onCreate, and
 * handed to the adapter in onResume.
 */
package com.cytaria.trains;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cytaria.travel.custom.AbstractSizableView;

public class HistoryActivity extends Activity {

	HistoryAdapter adapter;
	RadioGroup typeGroup;
	private ListView listView;

	/**
	 * Asks the list to redraw from the adapter's current data.
	 */
	public final void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
		listView = (ListView) findViewById(R.id.ListView01);
		RadioButton b0 = (RadioButton) findViewById(R.id.radio_button0);
		// Radio labels use 80% of the shared primary size, truncated: a size of 18 gives 14.4,
		// which is set as 14.
		b0.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				(int) (AbstractSizableView.primaryTextSize * 0.8));
		RadioButton b1 = (RadioButton) findViewById(R.id.radio_button1);
		b1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				(int) (AbstractSizableView.primaryTextSize * 0.8));
		RadioButton b2 = (RadioButton) findViewById(R.id.radio_button2);
		b2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				(int) (AbstractSizableView.primaryTextSize * 0.8));
		adapter = new HistoryAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		typeGroup = (RadioGroup) findViewById(R.id.main_radio);
		typeGroup.setOnCheckedChangeListener(new HistoryCheckedListener(this));
		int lastId;

		// The bundle is preferred over preferences; either source defaults to the first button.
		if (savedInstanceState != null) {
			lastId = savedInstanceState.getInt("type-history",
					R.id.radio_button0);
		} else {
			SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
			lastId = preferences.getInt("type-history", R.id.radio_button0);
		}
		// Any stored value that is not one of the three button ids falls back to the first button.
		if (lastId != R.id.radio_button0 && lastId != R.id.radio_button1
				&& lastId != R.id.radio_button2)
			lastId = R.id.radio_button0;
		// The checked-change listener is attached above, so this initial check reaches
		// HistoryCheckedListener when it changes the selection.
		typeGroup.check(lastId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("type-history", typeGroup.getCheckedRadioButtonId());
		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate's restore and on every return to the screen, passing the checked
		// button id as the mode.
		adapter.setMode(typeGroup.getCheckedRadioButtonId());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("type-history", typeGroup.getCheckedRadioButtonId());
		super.onSaveInstanceState(outState);
	}
}
