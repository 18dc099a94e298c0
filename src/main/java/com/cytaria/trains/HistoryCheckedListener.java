/*
 * Switches the history list when another radio button is checked, passing the button id to
 * HistoryAdapter.setMode, which ignores unknown ids.
 */
package com.cytaria.trains;

import android.widget.RadioGroup;

final class HistoryCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final HistoryActivity activity;

	HistoryCheckedListener(HistoryActivity activity)
	{
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		this.activity.adapter.setMode(checkedId);
	}
}
