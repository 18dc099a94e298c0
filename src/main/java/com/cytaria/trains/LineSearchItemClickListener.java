/*
 * Hides the keyboard and opens the detail screen for the tapped line.
 */
package com.cytaria.trains;

import android.view.View;
import android.widget.AdapterView;

import com.cytaria.trains.data.LineInfo;

final class LineSearchItemClickListener implements AdapterView.OnItemClickListener
{
	final LineSearchFragment fragment;

	LineSearchItemClickListener(LineSearchFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// LineResultAdapter gives each row id 0, so another id means a row it did not supply.
		if (id != 0L)
			return;
		LineSearchFragment.hideKeyboard(this.fragment);
		LineInfo trainResult = (LineInfo)parent.getItemAtPosition(position);
		((MyFragmentActivity)this.fragment.getActivity()).showLineDetail(trainResult);
	}
}
