package com.cytaria.trains;

import android.text.Editable;
import android.text.TextWatcher;

final class LineSearchTextWatcher implements TextWatcher
{
	final LineSearchFragment fragment;

	LineSearchTextWatcher(LineSearchFragment paramLineSearchFragment)
	{
		this.fragment = paramLineSearchFragment;
	}

	public final void afterTextChanged(Editable paramEditable)
	{
		// A newline means Enter was typed. setText calls this watcher again with the stripped
		// text, which filters before hideKeyboard runs.
		if (paramEditable.toString().contains("\n"))
		{
			this.fragment.filterInput.setText(paramEditable.toString().replace("\n", ""));
			LineSearchFragment.hideKeyboard(this.fragment);
		}
		else
		{
			this.fragment.lineAdapter.filter(paramEditable.toString());
		}
	}

	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
	{
	}

	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
	{
	}
}
