/*
 * Prepares the app behind the splash screen, then moves on to MainTabs. In the background it
 * clears the EventBus, opens HistoryDatabase and TrainDatabase with the stored version, and passes
 * the saved current date on. onPostExecute then starts MainTabs with a fade and finishes the
 * splash activity so back does not return to it.
 */
package com.cytaria.trains;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.cytaria.event.EventBus;
import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.trains.data.TrainDatabase;

import java.util.Date;

final class SplashLoadTask extends AsyncTask
{
	final SplashActivity activity;

	SplashLoadTask(SplashActivity activity)
	{
		this.activity = activity;
	}

	private Integer initialize()
	{
		int result = 0;
		try
		{
			long time = new Date().getTime();
			EventBus.getInstance().clear();
			SharedPreferences sharedPreferences = this.activity.getSharedPreferences("MAIN", Context.MODE_PRIVATE);
			String version = sharedPreferences.getString("version", null);
			HistoryDatabase database = HistoryDatabase.open(this.activity);
			TrainDatabase.open(this.activity, version);
			String curDate = sharedPreferences.getString("curDate", null);
			database.setCurDate(curDate, this.activity);
			// Keep the splash screen up a while when loading finished quickly
			long timeSpan = new Date().getTime() - time;
			// The sleep is a full 2000 ms, not the remainder: a 500 ms load shows the splash for
			// about 2500 ms.
			if (timeSpan < 2000L)
				Thread.sleep(2000L);
			result = 1;
		}
		catch (Exception e)
		{
			Log.e("Splash", e.toString());
			result = 0;
		}
		// 1 on success and 0 on any exception; onPostExecute opens MainTabs either way.
		return result;
	}

	protected final Object doInBackground(Object[] objArray)
	{
		return this.initialize();
	}

	protected final void onCancelled()
	{
	}

	protected final void onPostExecute(Object result)
	{
		Intent intent = new Intent(this.activity, MainTabs.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		this.activity.finish();
	}

	protected final void onPreExecute()
	{
	}
}
