/*
 * Base for the tab child activities: showLineDetail pushes a LineDetailFragment for the given line
 * into R.id.container with an open transition and adds it to the back stack, so Back or
 * popBackStackImmediate removes it.
 */
package com.cytaria.trains;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.cytaria.trains.data.LineInfo;

public class MyFragmentActivity extends FragmentActivity {

	protected final void showLineDetail(LineInfo line) {
		LineDetailFragment frag = new LineDetailFragment();
		frag.line = line;
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.add(R.id.container, frag, "detail");
		trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		trans.addToBackStack(null);
		trans.commit();		
	}
	
}
