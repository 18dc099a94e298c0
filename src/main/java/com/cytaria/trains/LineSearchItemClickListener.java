package com.cytaria.trains;

import android.view.View;
import android.widget.AdapterView;

import com.cytaria.trains.data.LineInfo;

final class LineSearchItemClickListener implements AdapterView.OnItemClickListener
{
	final LineSearchFragment fragment;

	LineSearchItemClickListener(LineSearchFragment paramLineSearchFragment)
	{
		this.fragment = paramLineSearchFragment;
	}

	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// LineResultAdapter gives every result row the id 0. Any other id is skipped.
		if (paramLong != 0L)
			return;
		LineSearchFragment.hideKeyboard(this.fragment);
		// Read through the AdapterView so the position accounts for any header rows.
		LineInfo trainResult = (LineInfo)paramAdapterView.getItemAtPosition(paramInt);
		((MyFragmentActivity)this.fragment.getActivity()).showLineDetail(trainResult);
	}
}
