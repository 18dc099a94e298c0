/*
 * Feeds history strings to a list view from one of three lists of the HistoryDatabase singleton:
 * stop history, route history or bookmarks. setMode picks the list by radio button id and records
 * that id as the mode, which HistoryDeleteClickListener reads to know which list a delete applies
 * to. Rows reuse a HistoryCellHolder kept in the view tag, and each row's delete button carries
 * its row position in its own tag.
 */
package com.cytaria.trains;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.travel.custom.AbstractSizableView;

import java.util.List;

final class HistoryAdapter extends BaseAdapter
{
	final HistoryActivity activity;
	/**
	 * Checked radio button id of the current list; it stays set even when setMode returns early
	 * for an unknown id.
	 */
	int mode;
	public List items;
	private Context context;

	public HistoryAdapter(HistoryActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	public final void setMode(int type)
	{
		this.mode = type;
		switch (type)
		{
		case R.id.radio_button0:
			this.items = HistoryDatabase.getInstance().stopHistory;
			break;
		case R.id.radio_button1:
			this.items = HistoryDatabase.getInstance().routeHistory;
			break;
		case R.id.radio_button2:
			this.items = HistoryDatabase.getInstance().bookmarks;
			break;
		// An unknown id leaves items unchanged and skips the refresh.
		default:
			return;
		}
		this.notifyDataSetChanged();
	}

	public final int getCount()
	{
		// Reports zero rows until setMode has chosen a list.
		return this.items == null ? 0 : this.items.size();
	}

	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	public final long getItemId(int position)
	{
		// The id is the position, so HistoryItemClickListener can use it as an index into items.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		HistoryCellHolder historyCellHolder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.context).inflate(R.layout.table_cell_button, null);
			historyCellHolder = new HistoryCellHolder(this.activity);
			historyCellHolder.cellText = ((TextView)convertView.findViewById(R.id.textView));
			historyCellHolder.cellText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AbstractSizableView.primaryTextSize);
			historyCellHolder.cellText.setTextColor(Color.BLACK);
			convertView.setBackgroundColor(Color.GREEN);
			convertView.setTag(historyCellHolder);
			convertView.setBackgroundColor(Color.TRANSPARENT);
			Button button = (Button)convertView.findViewById(R.id.button);
			// The listener is attached once per inflated row and learns which row was pressed from
			// the button tag set below on every bind.
			button.setOnClickListener(new HistoryDeleteClickListener(this));
		}
		else
		{
			historyCellHolder = (HistoryCellHolder)convertView.getTag();
		}
		// Recycled rows must point the delete button at their current position
		convertView.findViewById(R.id.button).setTag(Integer.valueOf(position));
		String str = (String)getItem(position);
		historyCellHolder.cellText.setText(str);
		return convertView;
	}
}
