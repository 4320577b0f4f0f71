/*
 * Robolectric tests of AppActivity's ad, quit and more-games calls, where ads appear as dialogs
 * and loads are answered on the main looper. JUnit builds a new instance for each test, so each
 * test gets a freshly launched activity from AppStart.launch. press clicks a button on the newest
 * dialog and then drains the main looper so posted callbacks and reloads finish before the checks.
 * What Unity received is read back, in order, from the "Unity" log tag and compared with the SHOW,
 * CLICK, HIDE and COMPLETE strings.
 */
package com.jalbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.megatouch.bombparty.R;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Each string is the logged form gameObject.method(message), with the empty tag as the
	 * message.
	 */
	static final String SHOW = "PlatformCallback.callback_didShowAdWithTag()";
	static final String CLICK = "PlatformCallback.callback_didClickAdWithTag()";
	static final String HIDE = "PlatformCallback.callback_didHideAdWithTag()";
	static final String COMPLETE = "PlatformCallback.callback_didCompleteAdWithTag()";

	/**
	 * Initialized per test instance, so no ad state carries over between tests.
	 */
	final ActivityController<AppActivity> controller = AppStart.launch();
	final AppActivity activity = controller.get();

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		AppStart.idle();
	}

	static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
	}

	@Test
	public void bannerIsShownOnceAndHidden() {
		FrameLayout top = activity.findViewById(R.id.banner_top);
		FrameLayout bottom = activity.findViewById(R.id.banner_bottom);
		// Only the last placement counts: after top then bottom, the top holds no view and the
		// bottom holds one.
		activity.ShowBanner(true, "");
		activity.ShowBanner(false, "");
		assertEquals(0, top.getChildCount());
		assertEquals(1, bottom.getChildCount());

		activity.HideBanner();
		assertEquals(0, bottom.getChildCount());
		// After HideBanner, a new show adds exactly one view again, not a second one.
		activity.ShowBanner(false, "");
		assertEquals(1, bottom.getChildCount());
	}

	@Test
	public void interstitialShowsReportsAndReloads() {
		assertTrue(activity.IsInterstitialAdAvailableForTag(""));
		activity.ShowInterstitialAdForTag("");
		// The positive button is Open, so a click comes before the dismiss: SHOW, CLICK, HIDE.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of(SHOW, CLICK, HIDE), AppStart.unity());
		// Availability holds again after the close, which shows that the activity reloaded the ad.
		assertTrue(activity.IsInterstitialAdAvailableForTag(""));

		assertFalse(activity.IsStaticInterstitialAdAvailableForTag(""));
		// Showing goes ahead even though availability was false; Close gives SHOW and HIDE with no
		// CLICK.
		activity.ShowStaticInterstitialAdForTag("");
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of(SHOW, CLICK, HIDE, SHOW, HIDE), AppStart.unity());
	}

	@Test
	public void rewardedVideoPausesUnityAndRewardsOnlyAWatchToTheEnd() {
		assertTrue(activity.IsIncentivizedAdAvailableForTag(""));
		activity.ShowIncentivizedAdForTag("");
		// Starting the video pauses Unity before anything else is sent.
		assertEquals(List.of("pause"), AppStart.unity());
		// Activity pause and resume reach the video's bridge, whose log words are playing, paused,
		// playing.
		controller.pause().resume();
		assertEquals(List.of("playing", "paused", "playing"),
				ShadowLog.getLogsForTag("vivoVideo").stream().map(log -> log.msg.split(" ")[0]).collect(Collectors.toList()));
		// Watching to the end resumes Unity, then reports COMPLETE before HIDE.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("pause", "resume", COMPLETE, HIDE), AppStart.unity());

		// A forced load with no delay; idle lets the posted answer arrive before the next show.
		activity.LoadRewardVideoAd(0, true);
		AppStart.idle();
		activity.ShowIncentivizedAdForTag("");
		// Closing early gives resume and HIDE with no COMPLETE, so there is no reward.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of("pause", "resume", COMPLETE, HIDE, "pause", "resume", HIDE), AppStart.unity());
	}

	@Test
	public void failedLoadsRetryOnATimerThatOnlyAForcedLoadReplaces() {
		// An empty media id makes every later load fail.
		VivoAdManager.getInstance().init(activity.getApplication(), "");
		activity.ShowInterstitialAdForTag("");
		press(DialogInterface.BUTTON_NEGATIVE);
		// The reload after the close fails, and a retry is scheduled 30000 ms later.
		assertTrue(logged(AppActivity.TAG, "LoadFullScreenVideoAd delayTime:30000"));
		assertFalse(activity.IsInterstitialAdAvailableForTag(""));
		assertFalse(activity.isFullVideoAdLoading);
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// With no ad loaded, a show starts a forced load instead, so no new dialog appears.
		activity.ShowInterstitialAdForTag("");
		assertTrue(activity.isFullVideoAdLoading);
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());

		activity.isRewardVideoAdLoaded = false;
		// The availability query starts a reward load; idle delivers its failure, which schedules
		// a retry after 60000 ms.
		activity.IsIncentivizedAdAvailableForTag("");
		AppStart.idle();
		assertTrue(logged(AppActivity.TAG, "LoadRewardVideoAd delayTime:60000"));
		assertFalse(activity.IsIncentivizedAdAvailableForTag(""));
		assertFalse(activity.isRewardVideoAdLoading);
	}

	@Test
	public void splashFinishesWhenItsAdClosesOrFails() {
		// Reuses the splash intent that the launch started, instead of building a new one.
		Intent splash = shadowOf(activity.getApplication()).getNextStartedActivity();
		SplashActivity shown = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
		AppStart.idle();
		assertFalse(shown.isFinishing());
		// Three seconds covers the splash's display time, after which it closes and finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(shown.isFinishing());

		VivoAdManager.getInstance().init(activity.getApplication(), "");
		SplashActivity failed = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
		AppStart.idle();
		// With no media id, the load fails as soon as the looper runs, and the activity finishes
		// right away.
		assertTrue(failed.isFinishing());
	}

	@Test
	public void quitFinishesOnlyOnConfirm() {
		activity.QuitApp();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.QuitApp();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesOpensTheGameCenter() {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		activity.MoreGameClick();
		assertEquals(VivoUnionSDK.ACTION_GAME_CENTER, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
	}
}
