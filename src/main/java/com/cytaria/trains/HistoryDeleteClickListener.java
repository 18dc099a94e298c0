/*
 * Deletes a history entry when its row's delete button is pressed, taking the row position from
 * the button tag and the target list from the adapter's mode.
 */
package com.cytaria.trains;

import android.view.View;

import com.cytaria.trains.data.HistoryDatabase;

final class HistoryDeleteClickListener implements View.OnClickListener
{
	final HistoryAdapter adapter;

	HistoryDeleteClickListener(HistoryAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(View v)
	{
		// The tag is the Integer position set in HistoryAdapter.getView, e.g. 3 for the fourth
		// row.
		int i = Integer.parseInt(v.getTag().toString());
		String str = (String)this.adapter.items.get(i);
		switch (this.adapter.mode)
		{
		case R.id.radio_button0:
			HistoryDatabase.getInstance().removeStop(str);
			break;
		case R.id.radio_button1:
			HistoryDatabase.getInstance().removeRoute(str);
			break;
		case R.id.radio_button2:
			HistoryDatabase.getInstance().removeBookmark(str);
			break;
		default:
			break;
		}
	}
}
