/*
 * Drives help, feedback and settings through a MainTabs that Start.launch builds before each test.
 * Menu item 3 opens help and item 4 the feedback chooser; the settings list is then checked row by
 * row. The update row's button runs the check against the closed port launch stored, so it must
 * end with the network error toast.
 */
package com.cytaria.trains;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytaria.travel.custom.TableCellView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HelpSettingsTest {
	MainTabs tabs;

	@Before
	public void launch() {
		tabs = Start.launch();
	}

	/**
	 * Clicking the menu item only queues the HelpActivity intent in Robolectric; the activity is
	 * then built from that intent by hand so its web view can be inspected.
	 */
	private HelpActivity helpFromTheMenu() {
		shadowOf((Activity)tabs).clickMenuItem(3);
		return Robolectric.buildActivity(HelpActivity.class, shadowOf((Activity)tabs).getNextStartedActivity()).setup().get();
	}

	@Test
	public void helpShowsTheOnlinePageAndFallsBackToTheBundledOne() {
		HelpActivity help = helpFromTheMenu();
		ShadowWebView web = shadowOf(help.webView);
		assertEquals("http://help.example/Train/help.html", web.getLastLoadedUrl());
		// A reported load error on the online page must make the WebViewClient load the bundled
		// asset page in its place.
		web.getWebViewClient().onReceivedError(help.webView, -2, "offline", web.getLastLoadedUrl());
		assertEquals("file:///android_asset/help.html", web.getLastLoadedUrl());
	}

	@Test
	public void helpWithoutANetworkShowsTheBundledPage() throws IOException {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network and Wi-Fi off, HelpActivity must pick the bundled page before
		// trying anything online.
		shadowOf((ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((WifiManager)app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		HelpActivity help = helpFromTheMenu();
		assertEquals("file:///android_asset/help.html", shadowOf(help.webView).getLastLoadedUrl());
		// Also checks the asset exists, reads as UTF-8 and holds the expected text.
		assertTrue(new String(help.getAssets().open("help.html").readAllBytes(), "UTF-8").contains("数据更新"));
	}

	@Test
	public void feedbackOpensAMailChooser() {
		shadowOf((Activity)tabs).clickMenuItem(4);
		Intent chooser = shadowOf((Activity)tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT; recipients and subject are read
		// from that inner intent.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("全国列车时刻查询安卓版V2.0反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void settingsRowsOpenHelpFeedbackAndTheUpdateCheck() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The fragment's root view holds the settings ListView as its first child.
		ListView list = (ListView)((ViewGroup)settings.getSupportFragmentManager().findFragmentById(R.id.mainFragment).getView()).getChildAt(0);
		assertEquals(6, list.getCount());
		// Position 3's item is a plain String rather than a row object.
		assertEquals("其他", list.getItemAtPosition(3));
		// Row 2 wraps its TableCellView in a larger layout, found by id, while row 4's view is the
		// cell itself, so the two are reached differently.
		TableCellView cell = (TableCellView)list.getAdapter().getView(2, null, list).findViewById(R.id.resultView);
		assertEquals("列车类型过滤 所有", cell.leftText + " " + cell.rightText);
		assertEquals("使用帮助", ((TableCellView)list.getAdapter().getView(4, null, list)).leftText);

		// Rows 4 and 5 start help and the mail chooser; each started intent is taken off
		// Robolectric's queue in turn.
		list.performItemClick(null, 4, 4);
		assertEquals(HelpActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(null, 5, 5);
		Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("全国列车时刻查询系统V2.0反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(MainTabs.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		// Row 1's button starts the update check, whose progress dialog lives on MainTabs; with
		// the closed port from Start.launch the check fails and the dialog goes away.
		list.getAdapter().getView(1, null, list).findViewById(R.id.button).performClick();
		assertNotNull(tabs.progressDialog);
		Start.until(() -> tabs.progressDialog == null);
		assertEquals("网络连接错误！", ShadowToast.getTextOfLatestToast());
	}
}
