package com.cytaria.trains;

import android.text.Editable;
import android.text.TextWatcher;

final class LineSearchTextWatcher implements TextWatcher
{
	final LineSearchFragment fragment;

	LineSearchTextWatcher(LineSearchFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void afterTextChanged(Editable s)
	{
		// A newline means Enter was typed. setText calls this watcher again with the stripped
		// text, which filters before hideKeyboard runs.
		if (s.toString().contains("\n"))
		{
			this.fragment.filterInput.setText(s.toString().replace("\n", ""));
			LineSearchFragment.hideKeyboard(this.fragment);
		}
		else
		{
			this.fragment.lineAdapter.filter(s.toString());
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
