package com.cytaria.trains;

import android.view.View;
import android.widget.AdapterView;

final class LineSearchSelectedListener implements AdapterView.OnItemSelectedListener
{
	final LineSearchFragment fragment;

	LineSearchSelectedListener(LineSearchFragment paramLineSearchFragment)
	{
		this.fragment = paramLineSearchFragment;
	}

	public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		LineSearchFragment.hideKeyboard(this.fragment);
		// The spinner position indexes the fragment's lines list. updateSearchKey reloads only
		// when the key changes.
		String str = (String)this.fragment.lines.get(paramInt);
		this.fragment.lineAdapter.updateSearchKey(str);
	}

	public final void onNothingSelected(AdapterView paramAdapterView)
	{
	}
}
