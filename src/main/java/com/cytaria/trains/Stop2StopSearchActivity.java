/*
 * Hosts the stop-to-stop search and finds its Stop2StopSearchFragment by the mainFragment id in
 * onCreate. fillStops first pops any detail fragment off the back stack, then fills the from and
 * to fields and sets the route on the fragment's adapter. The stop-related menu items are shown
 * only while the back stack is empty.
 */
package com.cytaria.trains;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

public class Stop2StopSearchActivity extends MyFragmentActivity {

	private EditText fromStopEdit;
	private EditText toStopEdit;
	public Stop2StopSearchFragment fragment;
	
	public final void fillStops(String fromStop, String toStop) {
		FragmentManager fm = getSupportFragmentManager();
		// Popping first brings the search fragment back to the front before its fields are filled.
		fm.popBackStackImmediate();
		fromStopEdit.setText(fromStop);
		toStopEdit.setText(toStop);		
		// Passing false shows the results list and hides both suggestion lists.
		Stop2StopSearchFragment.updateResultsVisibility(fragment, false);
		fragment.tripAdapter.setRoute(fromStop, toStop);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stop2stop_search_fragment);
		
		fromStopEdit = (EditText)findViewById(R.id.fromStop);
		toStopEdit = (EditText)findViewById(R.id.toStop);
		
		FragmentManager fm = getSupportFragmentManager();
		fragment = (Stop2StopSearchFragment)fm.findFragmentById(R.id.mainFragment);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Group 1, id 5, order 3; id 5 is the first id checked in onPrepareOptionsMenu.
		menu.add(1, 5, 3, "交换发到站");
        return true;
    }
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		FragmentManager fm = getSupportFragmentManager();
		int cnt = fm.getBackStackEntryCount();
		// true only when no detail fragment is on the back stack.
		boolean flag = (cnt == 0);
		
		// i runs 4 to 6 while id runs 5 to 7, so ids 5, 6 and 7 are checked, and the loop stops at
		// the first id not in the menu.
		int id = 4 + 1;
		for (int i = 4; i <= 6; ++i, ++id) {
			MenuItem item = menu.findItem(id);
			if (item == null)
				break;
			item.setVisible(flag);
		}

		return true;
	}
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
	        case 5:
	        	fragment.swapStops();
	            return true;
            // Ids 6 and 7 only show a toast.
            case 6:
            	Toast.makeText(this, "抱歉，实时票价及余票查询功能尚未实现。", Toast.LENGTH_SHORT).show();
            	return true;
            case 7:
            	Toast.makeText(this, "抱歉，发送查询结果功能尚未实现。", Toast.LENGTH_SHORT).show();
            	return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
