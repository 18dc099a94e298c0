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
		// Any button but the negative one starts the update to this version.
		if (which != DialogInterface.BUTTON_NEGATIVE)
			this.tabs.startUpdate(this.version);
	}
}
