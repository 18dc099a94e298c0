/*
 * Opens a stop search for the station of a tapped detail row, through the MainTabs activity that
 * hosts this fragment's activity.
 */
package com.cytaria.trains;

import android.view.View;
import android.widget.AdapterView;

import com.cytaria.trains.data.TrainDetail;

final class LineDetailItemClickListener implements AdapterView.OnItemClickListener
{
	final LineDetailFragment fragment;

	LineDetailItemClickListener(LineDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Rows with id -1 are skipped; other ids are positions in the adapter.
		if (id == -1L)
			return;
		String stationName = ((TrainDetail)this.fragment.adapter.getItem((int)id)).station;
		((MainTabs)this.fragment.getActivity().getParent()).searchStop(stationName);
	}
}
