/*
 * Lists a train's TrainDetail stops from the fragment's items in one of two layouts, the plain
 * detail row or the price row. The mode is fixed at construction, so LineDetailCheckedListener
 * builds a new adapter to switch. Each row caches its custom view in a DetailResultHolder tag and
 * gets its TrainDetail through that view's train field.
 */
package com.cytaria.trains;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cytaria.trains.custom.DetailResultPriceView;
import com.cytaria.trains.custom.DetailResultView;
import com.cytaria.trains.data.TrainDetail;

final class LineDetailAdapter extends BaseAdapter
{
	final LineDetailFragment fragment;
	private boolean priceMode;

	public LineDetailAdapter(LineDetailFragment fragment, boolean priceMode)
	{
		this.fragment = fragment;
		this.priceMode = priceMode;
	}

	public final int getCount()
	{
		return this.fragment.items.size();
	}

	public final Object getItem(int position)
	{
		return this.fragment.items.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		DetailResultHolder detailResultHolder;
		if (convertView == null)
		{
			// Both layouts expose their custom view under the same id, resultView; only the cast
			// differs.
			convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(this.priceMode ? R.layout.detail_result_price : R.layout.detail_result, null);
			detailResultHolder = new DetailResultHolder();
			if (!this.priceMode)
				detailResultHolder.resultView = ((DetailResultView)convertView.findViewById(R.id.resultView));
			else
				detailResultHolder.priceView = ((DetailResultPriceView)convertView.findViewById(R.id.resultView));
			convertView.setTag(detailResultHolder);
		}
		else
		{
			detailResultHolder = (DetailResultHolder)convertView.getTag();
		}
		// Recycled rows come from this same adapter, so the holder field matching priceMode is the
		// one that was set.
		TrainDetail trainDetail = (TrainDetail)this.fragment.items.get(position);
		if (this.priceMode)
			detailResultHolder.priceView.train = trainDetail;
		else
			detailResultHolder.resultView.train = trainDetail;
		return convertView;
	}
}
