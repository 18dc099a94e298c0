package com.cytaria.trains;

import android.view.KeyEvent;
import android.widget.TextView;

final class LineSearchEditorActionListener implements TextView.OnEditorActionListener
{
	final LineSearchFragment fragment;

	LineSearchEditorActionListener(LineSearchFragment paramLineSearchFragment)
	{
		this.fragment = paramLineSearchFragment;
	}

	public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
	{
		// Any editor action just drops focus from the filter field.
		this.fragment.filterInput.clearFocus();
		// Returning false leaves the default action handling in place.
		return false;
	}
}
