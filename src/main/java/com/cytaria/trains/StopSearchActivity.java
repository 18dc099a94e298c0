/*
 * Hosts the stop search fragment, found by the mainFragment id in onCreate. searchStop pops any
 * pushed detail fragment off the back stack before passing the name to that fragment, so the
 * search screen is in front when the stop is set.
 */
package com.cytaria.trains;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

public class StopSearchActivity extends MyFragmentActivity {

	private StopSearchFragment stopFragment;
	
	public final void searchStop(String name) {
		FragmentManager fm = getSupportFragmentManager();
		fm.popBackStackImmediate();
		stopFragment.setStop(name);		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stop_search_fragment);
		
		FragmentManager fm = getSupportFragmentManager();
		stopFragment = (StopSearchFragment)fm.findFragmentById(R.id.mainFragment);
	}
}
