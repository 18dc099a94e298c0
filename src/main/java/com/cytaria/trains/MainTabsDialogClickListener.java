package com.cytaria.trains;

import android.content.DialogInterface;

import com.cytaria.trains.data.RemoteVersion;

final class MainTabsDialogClickListener
	implements DialogInterface.OnClickListener
{
	private final RemoteVersion version;
	final MainTabs tabs;

	MainTabsDialogClickListener(MainTabs paramMainTabs, RemoteVersion paramRemoteVersion)
	{
		this.tabs = paramMainTabs;
		this.version = paramRemoteVersion;
	}

	public final void onClick(DialogInterface dialogInterface, int paramInt)
	{
		dialogInterface.cancel();
		// -2 is DialogInterface.BUTTON_NEGATIVE. Any other button starts the update to this
		// version.
		if (paramInt != -2)
			this.tabs.startUpdate(this.version);
	}
}
