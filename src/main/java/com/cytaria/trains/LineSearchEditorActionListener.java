/*
 * Drops focus from the filter box on any editor action; returning false leaves the action to
 * default handling.
 */
package com.cytaria.trains;

import android.view.KeyEvent;
import android.widget.TextView;

final class LineSearchEditorActionListener implements TextView.OnEditorActionListener
{
	final LineSearchFragment fragment;

	LineSearchEditorActionListener(LineSearchFragment fragment)
	{
		this.fragment = fragment;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		this.fragment.filterInput.clearFocus();
		return false;
	}
}
