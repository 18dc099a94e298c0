package com.cytaria.trains;

import android.view.View;

final class LineDetailBackClickListener implements View.OnClickListener
{
	final LineDetailFragment fragment;

	LineDetailBackClickListener(LineDetailFragment paramLineDetailFragment)
	{
		this.fragment = paramLineDetailFragment;
	}

	public final void onClick(View paramView)
	{
		// Shows the previous fragment on the back stack.
		this.fragment.getFragmentManager().popBackStack();
	}
}
