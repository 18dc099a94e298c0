package com.cytaria.trains;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cytaria.trains.custom.DetailResultPriceView;
import com.cytaria.trains.custom.DetailResultView;
import com.cytaria.trains.data.TrainDetail;

/**
 * priceMode is fixed at construction and selects the row layout. Switching modes means building a
 * new adapter.
 */
final class LineDetailAdapter extends BaseAdapter
{
	final LineDetailFragment fragment;
	private boolean priceMode;

	public LineDetailAdapter(LineDetailFragment paramLineDetailFragment, boolean paramBoolean)
	{
		this.fragment = paramLineDetailFragment;
		this.priceMode = paramBoolean;
	}

	public final int getCount()
	{
		return this.fragment.items.size();
	}

	public final Object getItem(int paramInt)
	{
		return (TrainDetail)this.fragment.items.get(paramInt);
	}

	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		DetailResultHolder detailResultHolder;
		if (paramView == null)
		{
			paramView = LayoutInflater.from(this.fragment.getActivity()).inflate(this.priceMode ? R.layout.detail_result_price : R.layout.detail_result, null);
			detailResultHolder = new DetailResultHolder();
			// Only the view that matches the mode is set. The other stays null.
			if (!this.priceMode)
				detailResultHolder.resultView = ((DetailResultView)paramView.findViewById(R.id.resultView));
			else
				detailResultHolder.priceView = ((DetailResultPriceView)paramView.findViewById(R.id.resultView));
			paramView.setTag(detailResultHolder);
		}
		else
		{
			detailResultHolder = (DetailResultHolder)paramView.getTag();
		}
		TrainDetail trainDetail = (TrainDetail)this.fragment.items.get(paramInt);
		// The item is bound into whichever view this mode filled in.
		if (this.priceMode)
			detailResultHolder.priceView.train = trainDetail;
		else
			detailResultHolder.resultView.train = trainDetail;
		return paramView;
	}
}
