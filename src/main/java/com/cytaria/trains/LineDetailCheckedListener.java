/*
 * Switches the line detail list between its schedule and price layouts by installing a new
 * LineDetailAdapter and showing the matching headers.
 */
package com.cytaria.trains;

import android.widget.RadioGroup;

import com.cytaria.trains.custom.DetailResultPriceView;
import com.cytaria.trains.data.TrainDetail;

final class LineDetailCheckedListener
	implements RadioGroup.OnCheckedChangeListener
{
	final LineDetailFragment fragment;

	LineDetailCheckedListener(LineDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch (checkedId)
		{
		case R.id.radio_button0:
			this.fragment.adapter = new LineDetailAdapter(this.fragment, false);
			this.fragment.listView.setAdapter(this.fragment.adapter);
			this.fragment.showHeaders(0);
			break;
		case R.id.radio_button1:
			// Price column widths come from the last item's space-separated prices, so items must
			// not be empty or get(-1) throws.
			DetailResultPriceView.computeWidths(((TrainDetail)this.fragment.items.get(this.fragment.items.size() - 1)).prices.split(" "));
			this.fragment.adapter = new LineDetailAdapter(this.fragment, true);
			this.fragment.listView.setAdapter(this.fragment.adapter);
			this.fragment.showHeaders(1);
			break;
		default:
			break;
		}
	}
}
