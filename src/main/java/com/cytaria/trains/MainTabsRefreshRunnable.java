package com.cytaria.trains;

import android.os.Message;

import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.trains.data.RemoteVersion;

final class MainTabsRefreshRunnable implements Runnable
{
	final MainTabs tabs;

	MainTabsRefreshRunnable(MainTabs tabs)
	{
		this.tabs = tabs;
	}

	/**
	 * Posted as message 1 so that MainTabs.handleUpdateCheck can tell it apart from the startup
	 * check, which uses 0.
	 */
	public final void run()
	{
		RemoteVersion remoteVersion = HistoryDatabase.getInstance().checkUpdate();
		Message message = this.tabs.handler.obtainMessage(1, remoteVersion);
		this.tabs.handler.sendMessage(message);
	}
}
