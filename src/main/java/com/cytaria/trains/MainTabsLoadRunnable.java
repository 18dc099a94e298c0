/*
 * Checks for an update and posts the resulting RemoteVersion to the MainTabs handler as message 0,
 * the startup check.
 */
package com.cytaria.trains;

import android.os.Message;

import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.trains.data.RemoteVersion;

final class MainTabsLoadRunnable
	implements Runnable
{
	final MainTabs tabs;

	MainTabsLoadRunnable(MainTabs tabs)
	{
		this.tabs = tabs;
	}

	public final void run()
	{
		RemoteVersion remoteVersion = HistoryDatabase.getInstance().checkUpdate();
		Message message = this.tabs.handler.obtainMessage(0, remoteVersion);
		this.tabs.handler.sendMessage(message);
	}
}
