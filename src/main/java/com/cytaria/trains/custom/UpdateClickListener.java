/*
 * Button handler for the update row. Each click calls checkUpdate on the static MainTabs instance.
 */
package com.cytaria.trains.custom;

import android.view.View;

import com.cytaria.trains.MainTabs;

final class UpdateClickListener implements View.OnClickListener {

	final UpdateAdapter adapter;
	
	UpdateClickListener(UpdateAdapter updateAdapter) {
		adapter = updateAdapter;
	}
	
	public final void onClick(View view) {
		MainTabs.instance.checkUpdate();
	}
}
