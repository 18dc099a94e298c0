/*
 * Caches a history row's text view so recycled rows skip findViewById.
 */
package com.cytaria.trains;

import android.widget.TextView;

public final class HistoryCellHolder
{
	public TextView cellText;
	final HistoryActivity activity;

	public HistoryCellHolder(HistoryActivity activity)
	{
		this.activity = activity;
	}
}
