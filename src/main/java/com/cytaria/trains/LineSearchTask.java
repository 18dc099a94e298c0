/*
 * Loads train lines off the UI thread and hands them to a LineResultAdapter. onPreExecute empties
 * the adapter and shows progress, doInBackground queries TrainDatabase by name for "所有" or by type
 * otherwise, and onPostExecute fills filteredLines, applying the adapter's current query when a
 * type list was loaded.
 */
package com.cytaria.trains;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cytaria.trains.data.LineInfo;
import com.cytaria.trains.data.TrainDatabase;

import java.util.Iterator;
import java.util.List;

final class LineSearchTask extends AsyncTask
{
	final LineResultAdapter adapter;
	/**
	 * Set by a failed query and shown as a toast instead of results.
	 */
	private Exception error;

	LineSearchTask(LineResultAdapter adapter)
	{
		this.adapter = adapter;
	}

	private List loadLines(String[] params)
	{
		List lines = null;
		String type = params[0];
		String current = params[1];
		TrainDatabase database = TrainDatabase.getInstance();
		try
		{
			if ("所有".equals(type))
				lines = database.searchTrainsByName(current);
			else
				lines = database.queryTrainsByType(type);
			// A load cancelled mid-query returns no list.
			if (this.isCancelled())
			{
				lines = null;
			}
		}
		catch (Exception e)
		{
			this.error = e;
		}
		return lines;
	}

	protected final Object doInBackground(Object[] objArray)
	{
		return this.loadLines((String[])objArray);
	}

	protected final void onCancelled()
	{
	}

	protected final void onPostExecute(Object result)
	{
		List lines = (List)result;
		MainTabs.instance.setProgressBarIndeterminateVisibility(false);
		if (this.error != null)
		{
			Toast.makeText(this.adapter.fragment.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
		}
		else
		{
			// The query is read here, at completion, so text typed while loading still filters the
			// result.
			if (!"所有".equals(this.adapter.searchKey))
			{
				this.adapter.allLines = lines;
				if ((this.adapter.query != null) && (this.adapter.query.length() != 0))
				{
					Iterator iterator = this.adapter.allLines.iterator();
					while (iterator.hasNext())
					{
						LineInfo line = (LineInfo)iterator.next();
						if (line.name.contains(this.adapter.query))
							this.adapter.filteredLines.add(line);
					}
				}
				else
				{
					this.adapter.filteredLines.addAll(this.adapter.allLines);
				}
			}
			else
			{
				this.adapter.filteredLines = lines;
			}
			// An empty result shows a toast instead; the list was already cleared and refreshed in
			// onPreExecute.
			if ((lines != null) && (lines.size() == 0))
			{
				Toast.makeText(MainTabs.instance, "未查询到车次！", Toast.LENGTH_SHORT).show();
			}
			else
			{
				this.adapter.notifyDataSetChanged();
			}
		}
		// Cleared so the next search has nothing to cancel.
		this.adapter.task = null;
	}

	protected final void onPreExecute()
	{
		MainTabs.instance.setProgressBarIndeterminateVisibility(true);
		this.adapter.filteredLines.clear();
		this.adapter.allLines = null;
		this.adapter.notifyDataSetChanged();
	}
}
