/*
 * Handles taps in the settings list by row position: one row opens the help screen and another
 * sends feedback by email.
 */
package com.cytaria.trains;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SettingItemClickListener implements AdapterView.OnItemClickListener
{
	final SettingActivityFragment fragment;

	SettingItemClickListener(SettingActivityFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Rows are matched by fixed position: 4 opens help and 5 sends feedback. Other rows do
		// nothing here.
		if (position == 4)
		{
			// The intent targets HelpActivity by class, with MainTabs as the context.
			Intent helpIntent = new Intent();
			helpIntent.setClass(MainTabs.instance, HelpActivity.class);
			this.fragment.startActivity(helpIntent);
		}
		else if (position == 5)
		{
			// Feedback first brings up MainTabs, then offers a chooser of mail apps with a
			// prefilled address and a subject joined from three fixed strings.
			Intent tabsIntent = new Intent(this.fragment.getActivity(), MainTabs.class);
			this.fragment.startActivity(tabsIntent);
			String appName = "全国列车时刻查询系统" + "V2.0" + "反馈";
			Activity activity = fragment.getActivity();
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, appName);
			i.putExtra(Intent.EXTRA_TEXT, "");
			i.setType("text/plain");
			activity.startActivity(Intent.createChooser(i, "请选择发送邮件的App:"));
		}
	}
}
