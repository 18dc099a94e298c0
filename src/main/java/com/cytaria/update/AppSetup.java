/*
 * Holds process-wide static display and version values. density starts at 1, so scale only rounds
 * before init runs; init then replaces it with the device density and sets versionText.
 */
package com.cytaria.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Screen density and app version, read once by init when MainTabs starts; the views size and
 * label themselves from them.
 */
public final class AppSetup {
	private static float density = 1.0F;
	public static String versionText = "";

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		try {
			versionText = "V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// When the package lookup fails, versionText keeps its earlier value, which is empty
			// before any successful init.
			e.printStackTrace();
		}
	}

	// dp to whole pixels
	public static int scale(float dp) {
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
		// 1.5 gives 4.5, plus 0.5 is 5.0, cast to 5.
		return (int)(dp * density + 0.5F);
	}

	public static int toPixels(int dp) {
		return scale(dp);
	}
}
