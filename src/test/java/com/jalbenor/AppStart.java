package com.jalbenor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The start: does a phone's part (the five permissions granted, AppActivity launched, the activity it asks for
 * started) and prints the app's log. Run with mvn -q test -Dtest=AppStart; the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/**
	 * The five permissions AppActivity requests, in its order; LaunchTest compares the whole
	 * array.
	 */
	static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

	static ActivityController<AppActivity> launch() {
		// Granted before the build, so the activity finds them all and requests none.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		// Runs the ad loads posted during setup.
		idle();
		return controller;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the Unity game got, in order. */
	static List<String> unity() {
		// The UnityPlayer stub logs each message and each pause or resume under "Unity".
		return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		launch();
		Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("started: " + splash);
		Robolectric.buildActivity(SplashActivity.class, splash).setup();
		// Five seconds of main-looper time outlast the 3 s splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}
}
