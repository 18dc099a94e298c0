/*
 * Starts a search from a tapped history entry: stop history and bookmarks search for that stop,
 * and route history searches between stops.
 */
package com.cytaria.trains;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener
{
	final HistoryActivity activity;

	HistoryItemClickListener(HistoryActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// An id of -1 marks a row the adapter did not supply; any other id equals the position.
		if (id == -1L)
			return;
		String stationName = (String)this.activity.adapter.getItem((int)id);
		switch (this.activity.typeGroup.getCheckedRadioButtonId())
		{
		case R.id.radio_button0:
			MainTabs.instance.searchStop(stationName);
			break;
		case R.id.radio_button1:
			MainTabs.instance.searchBetweenStops(stationName);
			break;
		case R.id.radio_button2:
			MainTabs.instance.searchStop(stationName);
			break;
		default:
			break;
		}
	}
}
