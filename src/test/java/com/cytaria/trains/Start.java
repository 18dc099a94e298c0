/*
 * Test helper plus one runnable test. launch rebuilds app start-up step by step; idle and until
 * advance Robolectric's paused main looper while background threads work, and other tests call
 * them instead of sleeping by hand. The start test draws the launched screen with native graphics.
 */
package com.cytaria.trains;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The host's part, as Robolectric runs the app: the splash, its loading task, then MainTabs from
 * the intent the splash sent. Run by hand, it saves what MainTabs shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static MainTabs launch() {
		// The data mirrors the code names are out of reach here: unless a test set others, the
		// start-up update check asks a closed port on this machine.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MAIN", 0);
		// Written only when absent, so mirrors a test stored beforehand survive.
		if (!prefs.contains("mirrors"))
			prefs.edit().putString("mirrors", "http://127.0.0.1:9/").commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next;
		// The splash starts MainTabs only after its loading task ends, so the looper is idled
		// until an intent appears; unlike until, this loop has no cap.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null)
			idle();
		// MainTabs is built from the splash's own intent, so it gets whatever the splash put in
		// it.
		MainTabs tabs = Robolectric.buildActivity(MainTabs.class, next).setup().get();
		idle();
		return tabs;
	}

	/** Runs what the main looper has, and gives background threads a moment to post more. */
	public static void idle() {
		// The first pass runs queued messages, the sleep lets worker threads post results, and the
		// second pass runs those.
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles until done answers true, for ten seconds at most. */
	public static void until(BooleanSupplier done) {
		// 400 rounds, each sleeping 20 ms, give the ten seconds; the final assert fails the test
		// if done is still false.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++)
			idle();
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void start() throws Exception {
		View root = launch().getWindow().getDecorView();
		// Native graphics mode makes the bitmap hold real pixels; the decor view already has its
		// laid-out size after launch.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, where a target folder must already exist.
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
