/*
 * Serves files from a local folder with the JDK's HttpServer on a free port, points the app's
 * mirror list at it, then drives the check, download and install through the MainTabs menu. Tests
 * may replace root before any request, since the handler reads it per request, and chunked makes
 * the server send no length.
 */
package com.cytaria.trains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.trains.data.RemoteVersion;
import com.cytaria.trains.data.TrainDatabase;
import com.cytaria.update.Downloader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The data update against the stand-in mirror in stubs/mirror, served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	static final String CLOSED = "http://127.0.0.1:9/";
	HttpServer server;
	File root = new File("stubs/mirror");
	String mirror;
	boolean chunked;
	MainTabs tabs;

	@Before
	public void serveMirror() throws IOException {
		// Port 0 lets the system pick a free port, read back once the server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The request path is resolved under root at request time, so a test may swap root
			// after setup.
			File file = new File(root, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				// A length of 0 makes the JDK server use chunked encoding, so the client gets no
				// Content-Length; -1 below means a response with no body.
				exchange.sendResponseHeaders(200, chunked ? 0 : body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		mirror = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// launch runs after the server is up; mirrors still point at the closed port until a test
		// stores its own.
		tabs = Start.launch();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private static void setMirrors(String mirrors) {
		// Mirrors are read from the MAIN preferences when a check runs, so storing them after
		// launch still takes effect.
		RuntimeEnvironment.getApplication().getSharedPreferences("MAIN", 0).edit().putString("mirrors", mirrors).commit();
	}

	private void checkFromTheMenu(String mirrors) {
		setMirrors(mirrors);
		// Menu item 2 starts the check; waiting for the progress dialog to go makes sure the check
		// finished before asserting.
		shadowOf((Activity)tabs).clickMenuItem(2);
		Start.until(() -> tabs.progressDialog == null);
	}

	@Test
	public void updateFromTheMenuInstallsTheMirrorsTimetable() {
		checkFromTheMenu(mirror + "####");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("最新数据为：2013-10-15\n是否进行数据更新？", shadowOf(dialog).getMessage().toString());
		// Confirming starts the download; the title's date change marks the install as done, after
		// which the list grows from 9 to 10 rows and G101 is found.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Start.until(() -> tabs.getTitle().toString().endsWith("数据:2013-10-15"));
		assertEquals("数据更新完成。", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView)tabs.getCurrentActivity().findViewById(R.id.ListView01);
		Start.until(() -> list.getCount() == 10);
		assertEquals(1, TrainDatabase.getInstance().searchTrainsByName("G101").size());
	}

	@Test
	public void updateInstallsAnArchiveSentWithoutALength() {
		chunked = true;
		// Same flow with chunked set, so the download must cope with an unknown length.
		updateFromTheMenuInstallsTheMirrorsTimetable();
	}

	@Test
	public void downloadReportsProgressPastTwentyOneMegabytes() throws IOException {
		// A 40 MiB file is 41,943,040 bytes; that times 100 is 4,194,304,000, past the int limit
		// of 2,147,483,647, so percentages must hold up beyond that product.
		root = Files.createTempDirectory("mirror").toFile();
		File big = new File(root, "big.zip");
		File copy = new File(root, "big.dat");
		// 80 MB in all: removed when the test JVM exits, files before their folder.
		root.deleteOnExit();
		big.deleteOnExit();
		copy.deleteOnExit();
		Files.write(big.toPath(), new byte[40 << 20]);
		List<Integer> progress = new ArrayList<Integer>();
		Downloader downloader = new Downloader();
		downloader.setProgressListener(progress::add);
		downloader.download(mirror + "big.zip", copy.getPath());
		// The download runs off the main thread; until keeps idling while listener calls arrive,
		// and 99 showing up as well means progress climbed to the end.
		Start.until(() -> progress.contains(100));
		assertTrue(progress.contains(99));
	}

	@Test
	public void checkSaysWhenNoMirrorAnswersOrNothingIsNewer() {
		// Both mirrors point at the closed port, so none answers; after the current date is set to
		// the one the mirror offers, the check finds nothing newer.
		checkFromTheMenu(CLOSED + "####" + CLOSED + "b/");
		assertEquals("网络连接错误！", ShadowToast.getTextOfLatestToast());
		HistoryDatabase.getInstance().setCurDate("2013-10-15", tabs);
		checkFromTheMenu(mirror + "####");
		assertEquals("数据已经是最新的。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkAsksTheSecondMirrorWhenTheFirstDoesNotAnswer() {
		setMirrors(CLOSED + "####" + mirror);
		// checkUpdate runs on the test thread, passes over the closed first mirror and builds the
		// zip URL on the second mirror's base.
		RemoteVersion version = HistoryDatabase.getInstance().checkUpdate();
		assertEquals(mirror + "ChinaTrains-2.zip", version.url);
		assertEquals("2013-10-15", version.date);
	}

	@Test
	public void checkReadsAQuotedMirrorListAndSkipsALineWithoutAValue() throws IOException {
		root = Files.createTempDirectory("mirror").toFile();
		new File(root, "b").mkdir();
		Files.copy(new File("stubs/mirror/verify8.txt").toPath(), new File(root, "b/verify8.txt").toPath());
		// The version file holds quoted key = value lines after a comment line.
		Files.write(new File(root, "b/curVersion.plist").toPath(), "/* dates; \"d\" = yyyy-MM-dd */\n\"d\" = \"2013-10-15\";\n\"u\" = \"ChinaTrains-2.zip\";\n".getBytes());
		// The mirror list is one parenthesised, quoted, comma-separated line; folder a/ has no
		// files, so only b/ answers.
		Files.write(new File(root, "mirrors.txt").toPath(), ("(\"" + mirror + "a/\", \"" + mirror + "b/\")\n").getBytes());
		setMirrors(mirror + "mirrors.txt");
		assertEquals(mirror + "b/ChinaTrains-2.zip", HistoryDatabase.getInstance().checkUpdate().url);
	}

	@Test
	public void failedDownloadOrUnsafeArchiveInstallsNothing() throws IOException {
		root = Files.createTempDirectory("mirror").toFile();
		Files.copy(new File("stubs/mirror/verify8.txt").toPath(), new File(root, "verify8.txt").toPath());
		// The version file names a zip the server lacks, so the download gets a 404 and ends with
		// the failure toast.
		Files.write(new File(root, "curVersion.plist").toPath(), "\"d\" = \"2013-10-15\";\n\"u\" = \"missing.zip\";\n".getBytes());
		checkFromTheMenu(mirror + "####");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Start.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("数据更新失败："));

		// An entry whose name climbs out with ../ must be refused: updateDatabase returns false,
		// nothing appears beside the storage folder and the title keeps its data date.
		File outside = new File(new File(TrainDatabase.storageDir).getParentFile(), "evil.db");
		// The archive is written straight to the temp path updateDatabase reads, with no download.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(TrainDatabase.getTempFilePath()));
		zip.putNextEntry(new ZipEntry("../evil.db"));
		zip.write(1);
		zip.close();
		assertFalse(TrainDatabase.getInstance().updateDatabase());
		assertFalse(outside.exists());
		assertTrue(tabs.getTitle().toString().endsWith("数据:2013-09-23"));
	}
}
