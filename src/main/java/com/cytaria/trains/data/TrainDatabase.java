/*
 * Provides one shared timetable database. open copies a bundled asset into external storage, or
 * into the app's database folder when no storage is mounted, then opens that file by path and
 * keeps it in a static instance. The query methods join the Train and TrainStop tables, and the
 * Stops table for station search, and turn the rows into lists of LineInfo, TrainDetail or plain
 * strings. Private helpers format prices, day offsets and durations for these methods.
 * updateDatabase replaces the file with one extracted from an archive at the temp path, reopens it
 * and notifies listeners. Query errors are printed, and the method returns the rows read before
 * the error.
 */
package com.cytaria.trains.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.cytaria.event.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class TrainDatabase extends SQLiteOpenHelper {

	/**
	 * Both directories stay null until open runs; storageDir is set inside databaseExists, so
	 * every path helper depends on that call.
	 */
	public static String databaseDir = null;
	public static String storageDir = null;
	
	/**
	 * File name of the timetable inside storageDir. It is also the name given to the helper, and
	 * databaseExists deletes a file of this name from databaseDir when external storage is used.
	 */
	private static String dbName = "bg";
	/**
	 * Bundled asset whose bytes are copied unchanged into the database file.
	 */
	private static String assetName = "bg.mp3";
	
	/**
	 * Handle opened directly by path in openDatabaseFile. It is null before that call, after
	 * close, or when opening failed.
	 */
	private SQLiteDatabase database;
	private final Context context;
	/**
	 * Set by every open call and returned by getInstance. It is null before the first open.
	 */
	static TrainDatabase instance;
	/**
	 * Row cap applied through the LIMIT clause of every searchTrainsByName query.
	 */
	private static int maxResults = 1000;


    /**
     * Copies the asset into place when needed, opens it and records "2.0" as the stored version.
     * isCurrentVersion is true only when storedVersion is exactly "2.0".
     */
    public static TrainDatabase open(Context context, String storedVersion) {
		// databaseDir must be set before databaseExists runs, because that method reads it. The
		// parent of a dummy database path gives the app's database folder.
		databaseDir = context.getDatabasePath("1").getParent() + File.separator;
		instance = new TrainDatabase(context, dbName);
		// databaseExists is the first operand of the test below, so it always runs and sets
		// storageDir before any path is built.
		boolean isCurrentVersion = "2.0".equals(storedVersion);
        // The database file is (re)copied from the assets when it is missing or the stored version is outdated
        if (!TrainDatabase.databaseExists() || !isCurrentVersion) {
            try {
                new File(storageDir).mkdirs();
                File file = new File(getDbFilePath());
                if (file.exists()) {
                    // Any stale copy is deleted before the asset is written.
                    file.delete();
                }
                instance.copyAsset();
            } catch (Exception e) {
                e.printStackTrace();
				// A failed copy is fatal. An Error propagates, and the code never goes on to open
				// a partly written file.
				throw new Error("Error copying database");
			}
		}
		// Runs on both paths. If the file cannot be opened, the failure is only printed and
		// database stays null.
		instance.openDatabaseFile();
        // The version is written only after a fresh copy has succeeded, because a failed copy
        // throws above and never reaches this point.
        if (!isCurrentVersion) {
            SharedPreferences.Editor editor = context.getSharedPreferences("MAIN", Context.MODE_PRIVATE).edit();
            editor.putString("version", "2.0");
            editor.commit();
		}
		return instance;
	}

	public static TrainDatabase getInstance() {
		return instance;
	}
	
    /**
     * Valid only after databaseExists has set storageDir; before that the path begins with the
     * text "null".
     */
    private static String getDbFilePath() {
    	return storageDir + dbName;
    }
    
	private TrainDatabase(Context context, String databaseName) {
		// Helper version 1 with no cursor factory. Queries never use the helper's own connection;
		// they use the handle opened separately.
		super(context, databaseName, null, 1);
		this.context = context;
	}
	
	// Picks the storage directory and checks whether the database file can be opened there
	private static boolean databaseExists() {
		SQLiteDatabase sd = null;
		try {
			// External storage is preferred whenever it is mounted; otherwise the file lives in
			// the app's database folder.
			String storage = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
	        if (storage != null) {
	        	// When external storage is used, any copy left in the app database folder is
	        	// removed.
	        	File file = new File(databaseDir + dbName);
	        	if (file.exists()) {
	        		file.delete();
	        	}
	        	storageDir = storage + "/chinatrains/";
	        } else {
	        	storageDir = databaseDir;
	        }
			// The flags do not include create, so a missing file raises SQLiteException, which is
			// caught below. The method then reports false instead of creating an empty database.
			sd = SQLiteDatabase.openDatabase(getDbFilePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLiteException e) {
			System.err.println("database does't exist yet:" + e.getMessage());
		}
		
		if (sd != null) {
			// The probe handle is closed at once; only whether it opened is kept.
			sd.close();
		}
		
		return sd != null;
	}
	
	private void openDatabaseFile() {
        try {
        	// openOrCreateDatabase creates an empty file when none exists at the path.
        	database = SQLiteDatabase.openOrCreateDatabase(getDbFilePath(), null);
        	System.out.println("DB opened!");
        } catch (Exception e) {
        	e.printStackTrace();
		}
	}
	
	private void copyAsset() throws IOException {
		// Copies the bytes unchanged in 8 KB chunks, whatever extension the asset has.
		InputStream is = context.getAssets().open(assetName);
		String outFileName = getDbFilePath();
		OutputStream os = null;
		try {
			os = new FileOutputStream(outFileName);
			byte[] buff = new byte[8192];
			int len;
			while ((len = is.read(buff)) > 0)
				os.write(buff, 0, len);
			os.flush();
		} finally {
			if (os != null)
				os.close();
			is.close();
		}
        // Reached only after a complete copy, because any IOException above leaves the method
        // before this call.
        HistoryDatabase.getInstance().resetDate(this.context);
	}
	
	/**
	 * The shown code never triggers this, since it opens the file directly and never calls
	 * getReadableDatabase or getWritableDatabase.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	
	}
	
	public boolean updateDatabase() {
		// The live handle is closed first so the file can be replaced. The order is: extract,
		// delete the old file, rename the extracted file over it, reopen, delete the temp archive,
		// then notify.
		close();
		boolean ok = unzip(getTempFilePath(), storageDir);
		if (ok) {
			File oldFile = new File(getDbFilePath());
			oldFile.delete();			
			// Expects the archive to hold an entry under this fixed name; the rename moves it onto
			// the database path.
			new File(storageDir + "ChinaTrains-2.db").renameTo(oldFile);
			openDatabaseFile();
			new File(getTempFilePath()).delete();
			// Listeners are told only after the new file is open, so they read the new data.
			EventBus.getInstance().notifyListeners();
		}
		
		return ok;
	}
	
	/**
	 * Archive that updateDatabase reads, and deletes after a successful update.
	 */
	public static String getTempFilePath() {
		return storageDir + "temp.dat";
	}

    /**
     * Extracts every entry into destDir. destDir must end with a separator, because entry names
     * are appended to it directly. Any exception makes the method return false.
     */
    private static boolean unzip(String zipFilePath, String destDir) {
    	boolean ok = true;
    	try {
    		int BUFFER = 4096;
    		
    		// Appending a dummy name and taking its parent gives destDir itself in canonical form.
    		// For example, "/sdcard/x/" gives "/sdcard/x/_", whose parent is "/sdcard/x".
    		String baseDir = new File(destDir + "_").getAbsoluteFile().getParentFile().getCanonicalPath();
    		FileInputStream fis = new FileInputStream(zipFilePath);
    		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
        	ZipEntry entry;
        	try {
        		while ((entry = zis.getNextEntry()) != null) {
        			Log.i("Unzip: ","="+ entry);
        			int count;
        			byte data[] = new byte[BUFFER];
        			// Each entry is first written under its name plus .mp3, and renamed to its
        			// real name once fully written.
        			String entryName = entry.getName() + ".mp3";
        			File file = new File(destDir + entryName);
        			File target = new File(destDir + entry.getName());
        			// Both the temporary path and the final path must resolve inside baseDir. An
        			// entry such as "../a" resolves outside it and aborts the whole extraction
        			// through the catch below.
        			if (!isInsideDir(baseDir, file) || !isInsideDir(baseDir, target))
        				throw new IOException("Invalid zip entry: " + entry.getName());
        			File dir = new File(file.getParent());
        			if (!dir.exists())
        				dir.mkdirs();
        			FileOutputStream fos = new FileOutputStream(file);
        			BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
        			try {
        				// read returns -1 at the end of the current entry, not at the end of the
        				// archive.
        				while ((count = zis.read(data, 0, BUFFER)) != -1)
        					dest.write(data, 0, count);
        				dest.flush();
        			} finally {
        				dest.close();
        			}
        			file.renameTo(target);
        		}
        	} catch(Exception e) {
        		e.printStackTrace();
        		// A failure partway through stops at that entry; files already extracted stay on
        		// disk.
        		ok = false;
        	} finally {
        		zis.close();
        	}
    	} catch(Exception e) {
    		e.printStackTrace();
    		// Reached when the archive cannot be opened or closed.
    		ok = false;
    	}
    	
    	return ok;
    }

    private static boolean isInsideDir(String baseDir, File file) throws IOException {
    	// The separator is appended so a sibling such as "/sdcard/xy" does not count as inside
    	// "/sdcard/x".
    	String base = baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator;
    	return file.getCanonicalPath().startsWith(base);
    }
    /**
     * Seat class names indexed by position in a price list: the i-th comma-separated field is the
     * price for seatNames[i].
     */
    private static String[] seatNames = {"商务座", "观光座", "一等包座", "特等座", "一等座", "二等座", "高级软卧", "软卧", "硬卧", "软座", "硬座"};
    
    // Builds a short price text from a comma separated price list, one column per seat class
    private static String formatPrice(String price, boolean withSpace) {
    	StringBuffer sb = new StringBuffer();
    	// split drops trailing empty fields. For example, ",,,,500,300,,,,," becomes six fields,
    	// of which only the last two are non-empty.
    	String[] prices = price.split(",");
    	List<String[]> values = new ArrayList<String[]>();
    	String seatName;
    	for (int i = 0; i < prices.length; i++) {
    		// An empty field means that seat class is not offered, so it is skipped. values keeps
    		// the order of seatNames.
    		if (!prices[i].equals("")) {
    			seatName = seatNames[i];
    			if (withSpace)
    				seatName += ' ';
    			values.add(new String[]{seatName, prices[i]});
    		}
    	}
    	// The first two offered classes print as name then price, each followed by a space.
    	for(int i = 0; i < 2 && i < values.size(); i++) {
    		String[] entry = values.get(i);
    		sb.append(entry[0]);
    		sb.append(entry[1]);
    		sb.append(' ');
    	}
    	
    	// The third and fourth classes share one column: their names joined by a slash, then their
    	// prices joined the same way. For example, C and D priced 3 and 4 give "C/D3/4". A lone
    	// third class prints normally, and any class after the fourth is dropped.
    	if (values.size() >= 4) {
    		String[] a = values.get(2);
    		String[] b = values.get(3);
    		sb.append(a[0] + "/" + b[0]);
    		sb.append(a[1] + "/" + b[1]);
    		sb.append(' ');    		
    	} else if (values.size() >= 3) {
    		String[] a = values.get(2);
    		sb.append(a[0]);
    		sb.append(a[1]);
    		sb.append(' ');    		
    	}
    	// When no class is offered, the raw text is logged and an empty string is returned.
    	if (sb.length() == 0) {
    		Log.e("GetPrice", price);
    		return sb.toString();
    	}
    	// Trims the space left after the last column, so "A1 B2 " becomes "A1 B2".
    	return sb.toString().substring(0, sb.length() - 1);
    }

	// Turns a day word and a time into "DD:HH:mm" text for parsing
	private static String formatDayTime(String day, String time) {
		String dayStr;
		// The known day words map to 01 through 04; any other word becomes 05.
		if (day.equals("当日"))
			dayStr = "01";
		else if (day.equals("次日") || day.equals("二日"))
			dayStr = "02";
		else if (day.equals("后日") || day.equals("三日"))
			dayStr = "03";
		else if (day.equals("四日"))
			dayStr = "04";
		else 
			dayStr = "05";
		
		// A time value ending in that character loses its first two characters before the day
		// prefix is added.
		if (time.endsWith("日"))
			time = time.substring(2);
		// For example, a second-day word with 08:30 gives "02:08:30". findTrainsBetween parses
		// this with DD as the day of the year.
		return dayStr + ":" + time; 
	}

	/*
	 * Query methods 
	 */
    public List<LineInfo> findTrainsBetween(String fromStop, String toStop) {

        // Empty input returns an empty list early, because nextPrefix below would fail on an empty
        // string.
        if (fromStop.length() == 0 || toStop.length() == 0)
    		return new ArrayList<LineInfo>();
        HistoryDatabase records = HistoryDatabase.getInstance();
    	String sql;
    	String[] args;
    	// When records.enabled is true, each stop matches by prefix over the range from the key up
    	// to nextPrefix(key), excluding the upper end. Otherwise both stops must match exactly.
    	if (records.enabled){
        	String fromStopEnd = nextPrefix(fromStop);
        	String toStopEnd = nextPrefix(toStop);
        	
        	// One city name expands to three fixed station names on the departure side, while the
        	// arrival is still matched by prefix. The next branch mirrors this for the arrival
        	// side.
        	if (fromStop.equals("武汉")) {
        		sql = "select t1.name, t1.time, t1.departTime, t2.time, t2.arriveTime, t1.stopname, t2.stopname, t2.distance - t1.distance from TrainStop t1, TrainStop t2 where t1.name = t2.name and t2.position > t1.position and (t1.stopname = '武汉' " +
    				"or t1.stopname ='武昌' or t1.stopname = '汉口') and t2.stopname>=? and t2.stopname<?"; 
        		args = new String[]{toStop, toStopEnd};
        	} else if (toStop.equals("武汉")) {
        		sql = "select t1.name, t1.time, t1.departTime, t2.time, t2.arriveTime, t1.stopname, t2.stopname, t2.distance - t1.distance from TrainStop t1, TrainStop t2 where t1.name = t2.name and t2.position > t1.position and (t2.stopname = '武汉' " +
					"or t2.stopname ='武昌' or t2.stopname = '汉口') and t1.stopname>=? and t1.stopname<?"; 
        		args = new String[]{fromStop, fromStopEnd};
        	} else {
        		// The condition t2.position > t1.position keeps only trains that reach the arrival
        		// stop after the departure stop. The distance is the difference of the two
        		// cumulative distances.
        		sql = "select t1.name, t1.time, t1.departTime, t2.time, t2.arriveTime, t1.stopname, t2.stopname, t2.distance - t1.distance from TrainStop t1, TrainStop t2 where t1.name = t2.name and t2.position > t1.position and " +
        				" t1.stopname>=? and t1.stopname<? and t2.stopname>=? and t2.stopname<?"; 
        		args = new String[]{fromStop, fromStopEnd, toStop, toStopEnd};
        	}
    	} else {
    		sql = "select t1.name, t1.time, t1.departTime, t2.time, t2.arriveTime, t1.stopname, t2.stopname, t2.distance - t1.distance from TrainStop t1, TrainStop t2 where t1.name = t2.name and t2.position > t1.position and t1.stopname = ?" +
        	 " and t2.stopname = ?";
    		args = new String[]{fromStop, toStop};
    	}    	
    	List<LineInfo> results = new ArrayList<LineInfo>();
    	Cursor cursor = null;
    	try {
    		cursor = database.rawQuery(sql, args);
    		while (cursor.moveToNext()) {
    			LineInfo line = new LineInfo();
    			line.name = cursor.getString(0);
    			// For each train, the label is the origin-terminal text plus the type, with a star
    			// added when kongtiao is 1.
    			String sql2 = "select fromstop || '-' || tostop, type || case when kongtiao=1 then '*' else '' end  from Train where name=?";
    			Cursor cursor2 = null;
    			try {
    				cursor2 = database.rawQuery(sql2, new String[]{line.name});
        			if (cursor2.moveToNext()) {
        				line.label = cursor2.getString(0) + cursor2.getString(1);
        			}        			    			
    			} catch(Exception e) {
    				e.printStackTrace();
    			} finally {
    				if (cursor2 != null)
    					cursor2.close();
    			}
    			
    			String day = cursor.getString(1);
    			String departTime = cursor.getString(2);
    			String day2 = cursor.getString(3);
    			String toTime = cursor.getString(4);
       			line.fromStop = cursor.getString(5);
       			line.toStop = cursor.getString(6);
       			// If the label starts with the departure stop, the train begins there and only the
       			// bare departure time is shown. Otherwise the day word is put in front of the
       			// time.
       			line.fromTime = line.label.startsWith(line.fromStop)? cursor.getString(2) : day + departTime;
       			line.toTime = day2 + toTime;
       			line.distance = cursor.getString(7);
       			
    			// DD is the day of the year, so days 01 and 02 are consecutive and the difference
    			// spans midnight. For example, 01:22:10 to 02:06:40 gives 30600 seconds, shown as
    			// 08:30.
    			DateFormat df = new SimpleDateFormat("DD:HH:mm");
    			Date t1 = df.parse(formatDayTime(day, departTime));
    			Date t2 = df.parse(formatDayTime(day2, toTime));
    			line.durationSeconds = (t2.getTime() - t1.getTime())/1000;
    			long hour = line.durationSeconds/3600;
    			long min = (line.durationSeconds%3600)/60;
    			line.duration = hour > 0? String.format("%02d:%02d", hour, min) : String.format("00:%02d", min);
    			
    			int index;
    			// Prefix matching can return the same train twice, and LineInfo.equals decides
    			// which lines count as the same. A row whose stop equals the typed text exactly
    			// replaces one that matched only by prefix.
    			if ((index = results.indexOf(line)) >= 0) {
    				LineInfo oldLine = results.get(index);
    				if ((line.fromStop.equals(fromStop) && !oldLine.fromStop.equals(fromStop))
    						||(line.toStop.equals(toStop) && !oldLine.toStop.equals(toStop))){
    					results.remove(oldLine);
    					results.add(line);
    				}
    			} else
    				results.add(line);
    		}
    	} catch(Exception e) {
    		// An error ends the loop, and the rows gathered so far are returned.
    		e.printStackTrace();
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
    	
        return results;
    }

	public List<LineInfo> getTrainsAtStop(String stopname) {
    	List<LineInfo> results = new ArrayList<LineInfo>();
    	// Rows are ordered by the departTime text. time||arriveTime and time2||departTime each
    	// join a day word to a clock time.
    	String sql = "select TrainStop.stopname , name, time || arriveTime,  time2 || departTime from TrainStop where TrainStop.stopname = ? order by departTime";
    	Cursor cursor = null;
    	Cursor cursor2 = null;
    	try {
    		cursor = database.rawQuery(sql, new String[]{stopname});
    		while (cursor.moveToNext()) {
    			String stop = cursor.getString(0);
    			String name = cursor.getString(1);
    			String time = cursor.getString(2);
    			String time2 = cursor.getString(3);
    			String sql2 = "select type || case when kongtiao=1 then '*' else '' end, name, fromstop, tostop,fromtime,totime from Train where name = ?";
    			// A train name may match several Train rows, and each row produces its own entry.
    			cursor2 = database.rawQuery(sql2, new String[]{name});
            	while (cursor2.moveToNext()) {
            		LineInfo entry = new LineInfo();
            		entry.label = cursor2.getString(0);
            		entry.name = cursor2.getString(1);
            		entry.fromStop = cursor2.getString(2);
            		// Here duration holds the terminal stop and distance holds the Train totime
            		// value, unlike in queryRecords.
            		entry.duration = cursor2.getString(3);
            		entry.fromTime = cursor2.getString(4);
            		entry.distance = cursor2.getString(5);
            		entry.toStop = stop;
            		// At the terminal the arrival text is shown; at the origin, the arrival text
            		// with the same-day word removed; at any other stop, the departure text.
            		entry.toTime = entry.duration.equals(stop) ? time : entry.fromStop.equals(stop) ? time.replace("当日", "") : time2;
            		// What the station tab's line filter matches: the train, its origin and its terminal.
            		entry.stopsText = entry.name + entry.fromStop + entry.duration;
        			results.add(entry);
            	}
            	// Closed after each train, so only one inner cursor is open at a time.
            	cursor2.close();
    		}
    	} catch(Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
       	return results;
    }

	// Returns the key with its last character incremented, as the exclusive upper bound of a prefix range
	private static String nextPrefix(String key) {
		// For example, "ab" gives "ac", so text that is at least "ab" and below "ac" is exactly
		// the text starting with "ab". The key must not be empty.
		return key.substring(0, key.length() - 1) + (char)(key.charAt(key.length() - 1) + 1);
	}
	
	public List<String> searchStations(String key) {
    	List<String> matchedNames = new ArrayList<String>();
    	if (key == null || key.length() == 0)
    		return matchedNames;
    	// Lowercased so latin input can match the py and qp columns.
    	key = key.toLowerCase();
    	String keyEnd = nextPrefix(key);
		String sql;
		String[] args;
    	// Input of only latin letters matches py or qp by prefix; AND binds tighter than OR, so
    	// each range is tested on its own. Other input matches the station name by prefix. Both
    	// queries return at most 50 names.
    	if (key.matches("^[a-z]*")) {
			sql = "select name from Stops where py >=? and py<? or qp >=? and qp<? order by name limit 0, 50";
			args = new String[]{key, keyEnd, key, keyEnd};
    	} else {
    		sql = "select name from Stops where name>=? and name<? limit 0, 50";
    		args = new String[]{key, keyEnd};
    	}
		Cursor cursor = null;
    	try {
    		cursor = database.rawQuery(sql, args);
    		while (cursor.moveToNext()) {
    			matchedNames.add(cursor.getString(0));
    		}
    	} catch(Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
    	
    	return matchedNames;
    }
	
	public List<LineInfo> searchTrainsByName(String trainName) {
		String sql;
		String[] args;
		// Empty input lists the first maxResults trains without filtering.
		if (trainName == null || trainName.length() == 0)
			return queryRecords(String.format("select type || case when kongtiao=1 then '*' else '' end , name, fromstop, tostop,fromtime, totime, distance, time from Train limit 0, %d", maxResults), null);
		else {
			trainName = trainName.toUpperCase();
            String firstLetter = trainName.substring(0, 1).toUpperCase();
            // A leading letter adds patterns for names with slash-separated alternatives. For
            // example, "G12" gives G12%, %/G12% and G%/12%.
            if (firstLetter.compareTo("A")>=0 && firstLetter.compareTo("Z")<=0) {
            	sql = String.format("select  type || case when kongtiao=1 then '*' else '' end, name, fromstop, tostop,fromtime, totime, distance, time from Train where name like ? or name like ? or name like ? limit 0, %d", maxResults);
            	args = new String[]{trainName + "%", "%/" + trainName + "%", firstLetter + "%/" + trainName.substring(1) + "%"};
            } else {
            	sql = String.format("select  type || case when kongtiao=1 then '*' else '' end, name, fromstop, tostop,fromtime, totime, distance, time from Train where name like ? limit 0, %d", maxResults);
            	// Input not starting with a letter matches the text anywhere in the name.
            	args = new String[]{"%" + trainName + "%"};
            }
		}
		
		List<LineInfo> lines = new ArrayList<LineInfo>();

		// The LIKE patterns match too broadly, so each row is checked again. Names that start with
		// the typed text pass directly.
		for (LineInfo line: queryRecords(sql, args)) {
			String name = line.name;
			boolean added = false;
			if (!name.startsWith(trainName)){
	            ////////// 首字母索引
				String firstLetter = name.substring(0, 1).toUpperCase();
	            String firstLetter2 = trainName.substring(0, 1).toUpperCase();
	            if (firstLetter.compareTo("A")>=0 && firstLetter.compareTo("Z")<=0) {
	            	// For a name starting with a letter, that letter must equal the typed one, and
	            	// the part after the first slash must start with the rest of the typed text.
	            	// For example, "G11/12" passes for "G12".
	            	if (!firstLetter.equals(firstLetter2))
	            		continue;
	            	int fIndex = name.indexOf("/");
	            	if (fIndex == -1)
	            		continue;
	            	added = name.substring(fIndex + 1).startsWith(trainName.substring(1));
	            } else if (firstLetter2.compareTo("A")>=0 && firstLetter2.compareTo("Z")<=0 && (name = name.substring(1)).startsWith(trainName)) {
	            	added = true;
	            } else {
	            	// Otherwise the part after the first slash must start with the full typed
	            	// text, and names without a slash are dropped.
	            	int fIndex = name.indexOf("/");
	            	if (fIndex == -1)
	            		continue;
	            	added = name.substring(fIndex + 1).startsWith(trainName);
		        }
			} else 	{
				added = true;
			}
			if (added)
				lines.add(line);
		}
		
		return lines;
    }

    /**
     * Callers must select exactly eight columns, in this order: label, name, origin, terminal,
     * from time, to time, distance, duration.
     */
    private List<LineInfo> queryRecords(String sql, String[] args) {
    	List<LineInfo> results = new ArrayList<LineInfo>();
    	Cursor cursor = null;
    	try {
    		cursor = database.rawQuery(sql, args);
    		while (cursor.moveToNext()) {
    			LineInfo line = new LineInfo();
    			line.label = cursor.getString(0);
    			line.name = cursor.getString(1);
    			line.fromStop = cursor.getString(2);
    			line.toStop = cursor.getString(3);
    			line.fromTime = cursor.getString(4);
    			line.toTime = cursor.getString(5);
    			line.distance = cursor.getString(6);
    			line.duration = cursor.getString(7);
    			results.add(line);
    		}
    	} catch(Exception e) {
    		// Errors are printed, and the rows read so far are returned.
    		e.printStackTrace();
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
       	return results;
    }
    
    public List<LineInfo> queryTrainsByType(String type) {
        // Matches the type exactly and selects the columns in the order queryRecords expects.
        String sql = "select  type || case when kongtiao=1 then '*' else '' end, name, fromstop, tostop,fromtime,totime, distance, time from Train where type = ?";
        return queryRecords(sql, new String[]{type});
    }

    /**
     * Returns a TrainDetail for each stop of the train, in whatever order the cursor gives, since
     * the query has no ORDER BY.
     */
    public List getStopList(LineInfo line) {
    	String sql = "select position,stopname,time,arrivetime,departtime,distance,price from TrainStop where name=?";
    	List<TrainDetail> details = new ArrayList<TrainDetail>();
    	String fromStop = null;
    	Cursor cursor = null;
    	try {
    		cursor = database.rawQuery(sql, new String[]{line.name});
    		while(cursor.moveToNext()) {
    			TrainDetail d = new TrainDetail();
    			d.index = cursor.getInt(0);
    			d.station = cursor.getString(1);
    			d.day = cursor.getString(2);
    			d.arriveTime = cursor.getString(3);
    			d.departTime = cursor.getString(4);
    			d.distance = cursor.getString(5);
    			// The first row read is taken as the origin and gets "-" instead of a price.
    			if (fromStop == null) {
    			    fromStop = d.station;
    			    d.prices = "-";
    		    } else {
    		    	// Later stops get prices formatted without spaces, and an empty result is
    		    	// logged.
    		    	d.prices = formatPrice(cursor.getString(6), false);
    		    	if (d.prices.length() == 0) {
    		    		Log.e("GetStopsInfo", line.name + ":" + d.station);
    		    	}
    		    }
       			details.add(d);
    		}
    	} catch(Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
       	return details;
	}

 	public List<String> getTrainTypes() {
    	List<String> results = new ArrayList<String>();
    	Cursor cursor = null;
    	try {
    		cursor = database.rawQuery("select distinct type from Train", null);
    		while (cursor.moveToNext()) {
    			results.add(cursor.getString(0));
    		}
    		// The fixed label is inserted at index 0, ahead of the distinct types. If the query
    		// throws, it is never added.
    		results.add(0, "所有");
    	} catch(Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
       	return results;
    }

    @Override
    public synchronized void close() {
    	System.out.println("DB close!");
        // super.close closes only the helper's own connection. The directly opened handle is
        // closed separately and set to null, so it stays unusable until openDatabaseFile runs
        // again.
        super.close();

        if(database != null && database.isOpen()) {
        	database.close();
            database = null;
        }
    }

    public String describeTrain(String trainName, String price) {
    	StringBuffer sb = new StringBuffer();
    	// Text up to the first parenthesis is dropped when the parenthesis is not at index 0. For
    	// example, "x(T1" becomes "T1".
    	int start = trainName.indexOf("(");
    	if (start > 0 )
    		trainName = trainName.substring(start + 1);
    	String sql = "select distance,time,price from Train where name=?";
    	Cursor cursor = null;
    	try {
    		cursor = database.rawQuery(sql, new String[]{trainName});
    		// Each matching row appends the given price text, the distance in kilometres, the time
    		// and a spaced price summary.
    		while (cursor.moveToNext()) {
    			String dist = cursor.getString(0);
    			String min = cursor.getString(1);
    			String value = cursor.getString(2);
    			sb.append(price);
       			sb.append(" ");
       			sb.append(dist);
       			sb.append("公里 ");
       			sb.append(min);
    			sb.append(" ");
    			sb.append(formatPrice(value, true));
    		}
    	} catch(Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
    	
       	return sb.toString();
    }

}
