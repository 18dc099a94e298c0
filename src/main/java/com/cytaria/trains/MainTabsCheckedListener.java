/*
 * Maps each radio button to a tab of the MainTabs tab host by tag: lines, stops, stop to stop and
 * history.
 */
package com.cytaria.trains;

import android.widget.RadioGroup;

final class MainTabsCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final MainTabs tabs;

	MainTabsCheckedListener(MainTabs tabs)
	{
		this.tabs = tabs;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch (checkedId)
		{
		case R.id.radio_button0:
			this.tabs.tabHost.setCurrentTabByTag("LINE");
			break;
		case R.id.radio_button1:
			this.tabs.tabHost.setCurrentTabByTag("STOP");
			break;
		case R.id.radio_button2:
			this.tabs.tabHost.setCurrentTabByTag("STOP2STOP");
			break;
		case R.id.radio_button3:
			this.tabs.tabHost.setCurrentTabByTag("HISTORY");
			break;
		// Unknown ids leave the current tab shown.
		default:
			break;
		}
	}
}
