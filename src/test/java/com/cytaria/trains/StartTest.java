/*
 * Checks start-up end to end: the title joins the app name and version with the timetable's date,
 * and the first tab lists the bundled trains after a background load, with the header at position
 * 0 and G1 first.
 */
package com.cytaria.trains;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensMainTabsListingTheBundledTrains() {
		MainTabs tabs = Start.launch();
		assertEquals("全国列车时刻查询系统V2.0 数据:2013-09-23", tabs.getTitle().toString());
		ListView list = (ListView)tabs.getCurrentActivity().findViewById(R.id.ListView01);
		Start.until(() -> list.getCount() == 9);
		assertEquals("G1", ((com.cytaria.trains.data.LineInfo)list.getItemAtPosition(1)).name);
	}
}
