package com.cytaria.trains;

import android.view.View;
import android.widget.AdapterView;

final class LineSearchSelectedListener implements AdapterView.OnItemSelectedListener
{
	final LineSearchFragment fragment;

	LineSearchSelectedListener(LineSearchFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		LineSearchFragment.hideKeyboard(this.fragment);
		// The spinner position indexes the fragment's trainTypes list. updateSearchKey reloads only
		// when the key changes.
		String type = (String)this.fragment.trainTypes.get(position);
		this.fragment.lineAdapter.updateSearchKey(type);
	}

	public final void onNothingSelected(AdapterView parent)
	{
	}
}
