package com.cytaria.trains;

import android.view.View;
import android.widget.AdapterView;

import com.cytaria.trains.data.TrainDetail;

final class LineDetailItemClickListener implements AdapterView.OnItemClickListener
{
	final LineDetailFragment fragment;

	LineDetailItemClickListener(LineDetailFragment paramLineDetailFragment)
	{
		this.fragment = paramLineDetailFragment;
	}

	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// An id of -1 means the row has no adapter item.
		if (paramLong == -1L)
			return;
		// LineDetailAdapter ids equal positions. The hosting activity's parent must be MainTabs.
		String stationName = ((TrainDetail)this.fragment.adapter.getItem((int)paramLong)).station;
		((MainTabs)this.fragment.getActivity().getParent()).searchStop(stationName);
	}
}
