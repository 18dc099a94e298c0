/*
 * Passes update-check messages to MainTabs.handleUpdateCheck; the weak reference lets the activity
 * be collected, and messages arriving after that are dropped.
 */
package com.cytaria.trains;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class MainTabsHandler extends Handler
{
	private WeakReference tabsRef;

	public MainTabsHandler(MainTabs tabs)
	{
		this.tabsRef = new WeakReference(tabs);
	}

	public final void handleMessage(Message msg)
	{
		MainTabs tabs = (MainTabs)this.tabsRef.get();
		if (tabs != null)
			MainTabs.handleUpdateCheck(tabs, msg);
	}
}
