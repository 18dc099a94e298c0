/*
 * Supplies Robolectric shadows so the framework's own tab code runs. The empty TabHost and TabSpec
 * shadows take the place of Robolectric's richer ones, leaving the real methods in charge. The
 * Activity shadow reads getParent from the framework's mParent field, and the ActivityGroup and
 * TabActivity shadows extend it so those classes keep that override. The sandbox shadow stops
 * started intents from being treated as SDK sandbox activities.
 */
package com.cytaria.trains;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lets the app run under Robolectric as on a device: the real TabHost, TabActivity and
 * LocalActivityManager start each tab's activity, and a tab's getParent() is its real MainTabs.
 */
public class AppShadows {

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	@Implements(Activity.class)
	public static class ActivityShadow extends ShadowActivity {
		@RealObject
		Activity realActivity;

		@Implementation
		protected Activity getParent() {
			// Returns the field the framework itself sets when an activity is attached under a
			// parent, so an embedded tab activity reports its real MainTabs.
			return ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	/**
	 * Subclass shadows carry the getParent override down to ActivityGroup and TabActivity, since
	 * Robolectric picks a shadow per class.
	 */
	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ActivityShadow {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityGroupShadow {
	}

	/**
	 * Named by string because the class lies outside the public SDK; isInAndroidSdk false tells
	 * Robolectric not to expect it there.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SandboxAuthorityShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so no intent is routed as a sandbox activity.
			return false;
		}
	}
}
