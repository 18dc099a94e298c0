/*
 * Keeps three lists of recent entries in memory: bookmarks, stops and routes. Each list is
 * mirrored in a one-column SQLite table. open loads the tables into the lists, and each add or
 * remove updates both the list and the table before asking MainTabs to refresh its history. Lists
 * are capped by dropping their first entry. The class also holds the current data date, saved to
 * shared preferences, and checks remote mirrors for newer data.
 */
package com.cytaria.trains.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cytaria.trains.MainTabs;
import com.cytaria.update.Mirror;
import com.cytaria.update.RemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HistoryDatabase extends SQLiteOpenHelper {
	
	private SQLiteDatabase db;
	/**
	 * Set only by open, so getInstance returns null until open has run.
	 */
	private static HistoryDatabase instance;
	private String curDate;
	public boolean enabled = true;
	public List bookmarks;
	public List stopHistory;
	public List routeHistory;
	
	public final static HistoryDatabase getInstance() {
		return instance;
	}
	
	/**
	 * Replaces any earlier instance. Opening the writable database in the constructor runs
	 * onCreate on first use, so the tables exist before loadTable reads them.
	 */
	public final static HistoryDatabase open(Context activity) {
		instance = new HistoryDatabase(activity, "history");
		instance.loadTable("bookmark");
		instance.loadTable("stop");
		instance.loadTable("stops");
		return instance;
	}
	
	/**
	 * This constructor does not open db, so the row methods need an instance made by open.
	 */
	public HistoryDatabase() {
		super(MainTabs.instance, "history", null, 1);
		bookmarks = new ArrayList();
		stopHistory = new ArrayList();
		routeHistory = new ArrayList();
	}
	
	private HistoryDatabase(Context context, String name) {
		super(context, name, null, 1);
		bookmarks = new ArrayList();
		stopHistory = new ArrayList();
		routeHistory = new ArrayList();
		db = getWritableDatabase();
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}
	
	@Override
	public final void onCreate(SQLiteDatabase database) {
		// The primary key on stop makes a repeated value fail to insert. The add methods check
		// their list first to avoid this.
		database.execSQL("create table if not exists bookmark(stop varchar primary key)");
		database.execSQL("create table if not exists stop(stop varchar primary key)");
		database.execSQL("create table if not exists stops(stop varchar primary key)");
	}
	
	private void loadTable(String table) {
		List list = null;
		// Reads every row and keeps only the first column, in the order the cursor returns.
		Cursor cursor = db.query(table, null, null, null, null, null, null);
		if ("bookmark".equals(table)) {
			list = bookmarks;
		}
		else if ("stop".equals(table)) {
			list = stopHistory;
		}
		else if ("stops".equals(table)) {
			list = routeHistory;
		}
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}

		cursor.close();
	}

	private void insertRow(String table, String stop) {
		// The table name is joined into the SQL text and comes only from this class's fixed names.
		// The value is bound as a parameter.
		db.execSQL("insert into "+table+" values(?)", new Object[] { stop });
	}
	
	private void addBookmark(String stop) {
		if (bookmarks.contains(stop)) {
			return;
		}
		// The size check runs before adding: at 21 entries the first is dropped and the new one
		// added, so the list stays at 21.
		if (bookmarks.size() > 20) {
			deleteRow("bookmark", (String)bookmarks.remove(0));
		}
		bookmarks.add(stop);
		insertRow("bookmark", stop);
		MainTabs.instance.refreshHistory();
	}
	
	public final void addRoute(String from, String to) {
		// A route is stored as the two stops joined by 至, and removeRoute expects the same joined
		// string.
		String route = from + " 至 " + to;
		if (routeHistory.contains(route)) {
			return;
		}
		if (routeHistory.size() > 20) {
			deleteRow("stops", (String)routeHistory.remove(0));
		}
		routeHistory.add(route);
		insertRow("stops", route);
		// Both ends of a route are also recorded as stops, and through addStop as bookmarks.
		addStop(from);
		addStop(to);
		MainTabs.instance.refreshHistory();
	}
	
	public final void addStop(String stop) {
		// A stop is bookmarked even when it is already in the stop history, before the duplicate
		// check returns.
		addBookmark(stop);
		if (stopHistory.contains(stop)) {
			return;
		}
		if (stopHistory.size() > 20) {
			deleteRow("stop", (String)stopHistory.remove(0));
		}
		stopHistory.add(stop);
		insertRow("stop", stop);
		addBookmark(stop);
		MainTabs.instance.refreshHistory();
	}
	
	public final void removeStop(String stop) {
		stopHistory.remove(stop);
		deleteRow("stop", stop);
		MainTabs.instance.refreshHistory();
	}
	
	public final void removeRoute(String route) {
		routeHistory.remove(route);
		deleteRow("stops", route);
		MainTabs.instance.refreshHistory();
	}
	
	public final void removeBookmark(String stop) {
		bookmarks.remove(stop);
		deleteRow("bookmark", stop);
		MainTabs.instance.refreshHistory();
	}
	
	public final String getCurDate() {
		return curDate;
	}
	
	public final void setCurDate(String date, Context context) {
		if (null == date) {
			// A null date falls back to a fixed default.
			curDate = "2013-09-23";
		}
		else {
			curDate = date;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("MAIN", Context.MODE_PRIVATE).edit();
		editor.putString("curDate", date);
		editor.commit();
	}
	
	public final void resetDate(Context context) {
		setCurDate("2013-09-23", context);
	}
	
	private void deleteRow(String table, String stop) {
		db.execSQL("delete from "+table+" where stop = ?", new Object[] { stop });
	}
	
	public final static String getEmpty() {
		return "";
	}
	
	public final static String getAllLabel() {
		return "所有";
	}
	
	public final String getDataInfo() {
		return "全国列车时刻查询系统V2.0 数据:"+curDate;
	}
	
	@Override
	public final synchronized void close() {
		System.out.println("History DB close!");
		super.close();
		if (db == null) {
			return;
		}
		if (db.isOpen()) {
			db.close();
			db = null;
		}
	}
	
	/**
	 * Tries each mirror from the saved list, or from the built-in default, by reading its
	 * verify8.txt. The first mirror that answers becomes the base for reading curVersion.plist.
	 * Returns null if no mirror answers. Otherwise it returns a RemoteVersion that gets url and
	 * date only when the remote date under key d sorts after curDate, with the file name taken
	 * from key u.
	 */
	public final RemoteVersion checkUpdate() {
		RemoteVersion version = null;
    	String verifyFile = null;
		String fileName = null;
		String path = null;
		Iterator iterator = RemoteConfig.readList(MainTabs.instance.getSharedPreferences("MAIN", Context.MODE_PRIVATE).getString("mirrors", "https://data.example/git/Train/####https://mirror.example/mydata/raw/master/Train/")).iterator();
		Mirror result = null;
		// the first mirror whose verify file answers is used
    	while (iterator.hasNext()) {
    		path = (String)iterator.next();
    		verifyFile = path + "verify8.txt";
    		result = RemoteConfig.checkVersion(verifyFile);
    		if (null != result) {
    			result.baseUrl = path;
    			break;
    		}
    	}
		if (null != result) {
			version = new RemoteVersion();
			final Map map = RemoteConfig.loadConfig(result.baseUrl+"curVersion.plist");
			version.mirror = result;
			String date = (String)map.get("d");
			// The dates are compared as text, so both must share the same fixed-width format for
			// the order to hold.
			if (date.compareTo(curDate)>0) {
				fileName = (String)map.get("u");
				version.url = result.baseUrl+fileName;
				version.date = date;
				Log.d("info.remoteURL",version.url);
        		Log.d("info.remoteDate",version.date);
			}
		}
		return version;
	}
}
