/*
 * Robolectric tests of AppActivity's start-up: with every permission granted, with none granted
 * and then denied, and with only READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE granted. They check
 * what gets started (the splash, the permission request, the settings screen) through the
 * application shadow's queue of started intents, and they check that the ad SDK starts at most
 * once.
 */
package com.jalbenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.flurry.android.FlurryAgent;
import com.megatouch.bombparty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * The shadow records every intent the app starts, and getNextStartedActivity takes them one at
	 * a time.
	 */
	final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	@Test
	public void launchWithPermissionsStartsEverythingOnce() {
		AppActivity activity = AppStart.launch().get();

		assertTrue(FlurryAgent.isSessionActive());
		assertNotNull(activity.findViewById(R.id.banner_top));
		assertNotNull(activity.findViewById(R.id.banner_bottom));
		// Both ads count as loaded right after launch, because AppStart.launch drains the looper.
		assertTrue(activity.isFullVideoAdLoaded);
		assertTrue(activity.isRewardVideoAdLoaded);
		assertEquals(SplashActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		// No request is made when all five permissions are already held.
		assertNull(shadowOf(activity).getLastRequestedPermission());

		// An all-zero result means every permission was granted, because PERMISSION_GRANTED is 0.
		activity.onRequestPermissionsResult(0, AppStart.PERMISSIONS, new int[5]);
		// A second grant report does not start the splash again.
		assertNull(app.getNextStartedActivity());
		assertEquals("android_megatouch", activity.GetChannel());
		assertFalse(activity.IsLeaderboardSupported());
		assertTrue(activity.IsNeedShowMoreGame());
	}

	@Test
	public void launchWithoutPermissionsAsksAndADenialOpensSettings() {
		// With no permissions granted, setup itself asks for them.
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(0, request.requestCode);
		assertArrayEquals(AppStart.PERMISSIONS, request.requestedPermissions);
		assertFalse(activity.isAdSdkInit);
		// The request shows up as a started intent with this action, and nothing else is started.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", app.getNextStartedActivity().getAction());
		assertNull(app.getNextStartedActivity());

		// PERMISSION_DENIED is -1, so all five are denied.
		int[] denied = {PackageManager.PERMISSION_DENIED, -1, -1, -1, -1};
		activity.onRequestPermissionsResult(0, request.requestedPermissions, denied);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
		Intent settings = app.getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
		assertEquals("package:com.megatouch.bombparty", settings.getDataString());
		// After a denial the app opens its settings page and finishes.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aGrantOfTheTwoNeededPermissionsStartsTheSdkOnce() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Only these two permissions are granted, and they are enough to start the SDK.
		app.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		app.clearNextStartedActivities();

		// The same result is reported twice to check that the start happens only once.
		activity.onRequestPermissionsResult(0, AppStart.PERMISSIONS, new int[5]);
		activity.onRequestPermissionsResult(0, AppStart.PERMISSIONS, new int[5]);
		assertEquals(SplashActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		assertNull(app.getNextStartedActivity());
		// The vivo_mediaid log line comes once per SDK start, so a count of 1 shows a single
		// start.
		assertEquals(1, ShadowLog.getLogsForTag(AppActivity.TAG).stream().filter(log -> log.msg.startsWith("vivo_mediaid")).count());
		assertFalse(activity.isFinishing());
		// Drains any work still posted so it runs inside this test.
		AppStart.idle();
	}
}
