/*
 * Shows the train lines of a chosen type, narrowed by a text query. Loading runs in a
 * LineSearchTask; for each type but "所有" the task stores the full list in allLines and filter
 * narrows it locally by name substring, while "所有" sends the query to the database on every
 * change. The task reads and writes searchKey, query, allLines and filteredLines directly, and
 * registration on the EventBus reruns the search when onChanged fires.
 */
package com.cytaria.trains;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cytaria.event.EventBus;
import com.cytaria.event.Listener;
import com.cytaria.trains.custom.LineResultView;
import com.cytaria.trains.data.LineInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LineResultAdapter extends BaseAdapter
	implements Listener
{
	final LineSearchFragment fragment;
	public String searchKey;
	String query;
	List allLines;
	List filteredLines = new ArrayList();
	/**
	 * Running load, if any; the task clears it when it finishes.
	 */
	AsyncTask task;
	private LayoutInflater inflater;

	public LineResultAdapter(LineSearchFragment fragment, Context context)
	{
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		EventBus.getInstance().register(this);
	}

	private void search()
	{
		// Cancelling the previous load keeps an older result from landing after a newer one.
		if (this.task != null)
			this.task.cancel(true);
		this.task = new LineSearchTask(this);
		this.task.execute(new String[] { this.searchKey, this.query });
	}

	public final void onChanged()
	{
		search();
	}

	public final void filter(String query)
	{
		if (query == null)
			return;
		this.query = query;
		// "所有" (all) searches the database by name instead of filtering locally
		if ("所有".equals(this.searchKey))
		{
			search();
		}
		else
		{
			this.filteredLines.clear();
			// While allLines is null a load is in flight, and its onPostExecute applies the stored
			// query itself.
			if (this.allLines != null)
			{
				if ((this.query != null) && (this.query.length() != 0))
				{
					Iterator iterator = this.allLines.iterator();
					while (iterator.hasNext())
					{
						LineInfo line = (LineInfo)iterator.next();
						if (line.name.contains(this.query))
							this.filteredLines.add(line);
					}
				}
				else
				{
					this.filteredLines.addAll(this.allLines);
				}
				this.notifyDataSetChanged();
			}
		}
	}

	public final void updateSearchKey(String type)
	{
		// Only a new type starts a reload, so reselecting the current one keeps the loaded list.
		if ((this.searchKey == null) || (!this.searchKey.equals(type)))
		{
			this.searchKey = type;
			search();
		}
	}

	public final int getCount()
	{
		return this.filteredLines.size();
	}

	public final Object getItem(int position)
	{
		return this.filteredLines.get(position);
	}

	public final long getItemId(int position)
	{
		// Every row has id 0, which LineSearchItemClickListener checks to ignore rows from
		// elsewhere.
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		LineInfo line = (LineInfo)this.filteredLines.get(position);
		LineResultHolder lineResultHolder;
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.line_result, null);
			lineResultHolder = new LineResultHolder();
			lineResultHolder.resultView = ((LineResultView)convertView.findViewById(R.id.resultView));
			convertView.setTag(lineResultHolder);
		}
		else
		{
			lineResultHolder = (LineResultHolder)convertView.getTag();
		}
		lineResultHolder.resultView.train = line;
		return convertView;
	}
}
