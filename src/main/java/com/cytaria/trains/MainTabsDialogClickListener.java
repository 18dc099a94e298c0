package com.cytaria.trains;

import android.content.DialogInterface;

import com.cytaria.trains.data.RemoteVersion;

final class MainTabsDialogClickListener
	implements DialogInterface.OnClickListener
{
	private final RemoteVersion version;
	final MainTabs tabs;

	MainTabsDialogClickListener(MainTabs tabs, RemoteVersion version)
	{
		this.tabs = tabs;
		this.version = version;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.cancel();
		// -2 is DialogInterface.BUTTON_NEGATIVE. Any other button starts the update to this
		// version.
		if (which != -2)
			this.tabs.startUpdate(this.version);
	}
}
