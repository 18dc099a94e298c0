/*
 * Leaves the line detail screen by popping the fragment back stack when the back control is
 * clicked.
 */
package com.cytaria.trains;

import android.view.View;

final class LineDetailBackClickListener implements View.OnClickListener
{
	final LineDetailFragment fragment;

	LineDetailBackClickListener(LineDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onClick(View v)
	{
		this.fragment.getFragmentManager().popBackStack();
	}
}
