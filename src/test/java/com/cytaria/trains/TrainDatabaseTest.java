/*
 * Calls TrainDatabase directly, without any activity, on the bundled timetable. Setup opens
 * HistoryDatabase, then TrainDatabase with a null second argument, and each test checks one query
 * rule. Result order is asserted except where a test sorts first.
 */
package com.cytaria.trains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.trains.data.LineInfo;
import com.cytaria.trains.data.TrainDatabase;
import com.cytaria.trains.data.TrainDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The query rules the searches rest on, on the bundled timetable. */
@RunWith(RobolectricTestRunner.class)
public class TrainDatabaseTest {
	TrainDatabase db;

	@Before
	public void open() {
		Application app = RuntimeEnvironment.getApplication();
		HistoryDatabase.open(app);
		db = TrainDatabase.open(app, null);
	}

	static List<String> names(List<LineInfo> lines) {
		List<String> names = new ArrayList<String>();
		for (LineInfo line : lines)
			names.add(line.name);
		return names;
	}

	@Test
	public void searchTrainsByNameMatchesPrefixesAndTheNumberAfterASlash() {
		// An empty name matches all eight bundled trains, one fewer than the train list's nine
		// rows, which include a header.
		assertEquals(8, db.searchTrainsByName("").size());
		// Matching ignores case and goes by prefix: g1 finds G1 and G12 but not G79.
		assertEquals(Arrays.asList("G1", "G12"), names(db.searchTrainsByName("g1")));
		assertEquals(Arrays.asList("G12"), names(db.searchTrainsByName("G12")));
		assertEquals(Arrays.asList("K1301/1304"), names(db.searchTrainsByName("K1304")));
		assertEquals(Arrays.asList("1461"), names(db.searchTrainsByName("146")));
		// label carries the train type, with a trailing * on some trains, as on Z11.
		assertEquals("快速", db.searchTrainsByName("K13").get(0).label);
		assertEquals("直达*", db.searchTrainsByName("Z11").get(0).label);
	}

	@Test
	public void searchStationsMatchesChinesePrefixInitialsAndFullPinyin() {
		// A Chinese prefix lists stations in the order shown; SHH matches by initials, wu by full
		// pinyin; empty input finds nothing, unlike the empty train search.
		assertEquals(Arrays.asList("北京", "北京南", "北京西"), db.searchStations("北京"));
		assertEquals(Arrays.asList("上海虹桥"), db.searchStations("SHH"));
		assertEquals(Arrays.asList("武昌", "武汉"), db.searchStations("wu"));
		assertEquals(Arrays.asList("广州", "广州南"), db.searchStations("广"));
		assertTrue(db.searchStations("").isEmpty());
	}

	@Test
	public void findTrainsBetweenTakesWuhanForThreeStationsAndKeepsOneRowPerTrain() {
		// Each row's toStop is the station the train actually reaches, and toTime carries a
		// same-day or next-day prefix.
		List<LineInfo> wuhan = db.findTrainsBetween("北京西", "武汉");
		List<String> arrivals = new ArrayList<String>();
		for (LineInfo line : wuhan)
			arrivals.add(line.name + " " + line.toStop + " " + line.toTime + " " + line.duration);
		Collections.sort(arrivals);
		assertEquals(Arrays.asList("G79 武汉 当日14:20 04:20", "K1301/1304 武昌 次日07:30 13:30", "T15 汉口 次日03:55 11:35"), arrivals);

		List<LineInfo> tianjin = db.findTrainsBetween("北京", "天津");
		List<String> trains = names(tianjin);
		Collections.sort(trains);
		assertEquals(Arrays.asList("1461", "D701", "G1"), trains);
		// indexOf matches through LineInfo.equals by name, so a row from a name search finds
		// D701's row among the route results.
		LineInfo d701 = tianjin.get(tianjin.indexOf(db.searchTrainsByName("D701").get(0)));
		assertEquals("天津", d701.toStop);
		// The route label puts the train's end stations before its type.
		assertEquals("北京-天津西动车*", d701.label);
	}

	@Test
	public void trainsAtAStationShowTheTimeTheyLeaveOrArriveThere() {
		List<String> times = new ArrayList<String>();
		// At 济南西, G1 shows 10:34, its departure there, not the 10:32 arrival its stop list holds.
		for (LineInfo line : db.getTrainsAtStop("济南西"))
			times.add(line.name + " " + line.toTime);
		for (LineInfo line : db.getTrainsAtStop("上海虹桥"))
			times.add(line.name + " " + line.toTime);
		assertEquals(Arrays.asList("G1 当日10:34", "G12 当日16:57", "G1 当日13:28", "G12 14:00"), times);
	}

	@Test
	public void fareTextShowsTwoSeatsThenAPairOrAThird() {
		LineInfo line = new LineInfo();
		line.name = "T15";
		List stops = db.getStopList(line);
		// Row 0 has no fare and shows a dash; T15's later row lists two classes then a slash pair,
		// Z11 only two classes and K1301/1304 three.
		assertEquals("-", ((TrainDetail)stops.get(0)).prices);
		assertEquals("高级软卧1102 软卧720 硬卧/硬座470/253", ((TrainDetail)stops.get(4)).prices);
		line.name = "Z11";
		assertEquals("软卧499 硬卧327", ((TrainDetail)db.getStopList(line).get(1)).prices);
		line.name = "K1301/1304";
		assertEquals("软卧383 硬卧250 硬座143", ((TrainDetail)db.getStopList(line).get(3)).prices);
	}
}
