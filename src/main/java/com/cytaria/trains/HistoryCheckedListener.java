package com.cytaria.trains;

import android.widget.RadioGroup;

final class HistoryCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final HistoryActivity activity;

	HistoryCheckedListener(HistoryActivity paramHistoryActivity)
	{
		this.activity = paramHistoryActivity;
	}

	public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
	{
		// The checked radio id chooses which history list the adapter shows.
		this.activity.adapter.setMode(paramInt);
	}
}
