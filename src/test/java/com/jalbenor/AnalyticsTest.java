/*
 * Checks that Track and the Umeng level calls reach Umeng's local event database and AppsFlyer's
 * debug log. Both SDKs write on their own threads, so await polls a source until every expected
 * fragment appears. umeng reads the stored events straight from SQLite, and appsFlyer gathers the
 * log lines whose tag starts with AppsFlyer.
 */
package com.jalbenor;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.appsflyer.AppsFlyerLib;
import com.umeng.commonsdk.framework.UMModuleRegister;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	final ActivityController<AppActivity> controller = AppStart.launch();
	final AppActivity activity = controller.get();

	/** The events Umeng stored, a line each: name, then its data. Umeng keeps the JVM's first context for its database. */
	static String umeng() {
		// The database is found through Umeng's registered context, not the current test's
		// application.
		File file = UMModuleRegister.getAppContext().getDatabasePath("ua.db");
		// No file yet means nothing stored; await keeps polling until the file appears.
		if (!file.exists()) return "";
		StringBuilder rows = new StringBuilder();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor cursor = db.rawQuery("SELECT __e, __s FROM __et", null)) {
			while (cursor.moveToNext()) rows.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append('\n');
		}
		return rows.toString();
	}

	static String appsFlyer() {
		StringBuilder lines = new StringBuilder();
		// Nothing appears here unless AppsFlyer debug logging is on, which the test enables first.
		ShadowLog.getLogs().stream().filter(log -> log.tag.startsWith("AppsFlyer")).forEach(log -> lines.append(log.msg).append('\n'));
		return lines.toString();
	}

	/** Waits at most 20 s for the SDK's own threads to write every part. */
	static void await(Callable<String> source, String... parts) throws Exception {
		String seen = "";
		// 200 rounds of 100 ms is the 20 s limit; each round first takes a fresh snapshot.
		for (int i = 0; i < 200; i++) {
			seen = source.call();
			boolean all = true;
			for (String part : parts) all &= seen.contains(part);
			if (all) return;
			// Draining the main looper lets main-thread work posted by the SDKs run between polls.
			AppStart.idle();
			Thread.sleep(100);
		}
		// The failure message shows the last snapshot, so the missing fragment can be found in it.
		assertTrue("missing in: " + seen, false);
	}

	@Test
	public void trackReachesUmengAndAppsFlyer() throws Exception {
		AppsFlyerLib.getInstance().setDebugLog(true);
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("item", "bomb");
		activity.Track("tap");
		activity.Track("score", "v");
		activity.Track("shop", values);
		controller.pause();
		// GameLaunch is not tracked by this test; it is expected from the launch itself.
		await(AnalyticsTest::umeng, "GameLaunch {", "tap {\"id\":\"tap\"", "score {\"id\":\"score\"", "\"score\":\"v\"", "shop {\"id\":\"shop\"", "\"item\":\"bomb\"");
		await(AnalyticsTest::appsFlyer, "sendTrackingWithEvent: tap", "sendTrackingWithEvent: score", "sendTrackingWithEvent: shop",
				"\"eventValue\":\"{\\\"item\\\":\\\"bomb\\\"}\"");
	}

	@Test
	public void levelsReachUmengsGameAgent() throws Exception {
		activity.UmengSetUserLevel(7);
		activity.UmengLevelStart("won");
		Thread.sleep(5);
		activity.UmengLevelFinish("won");
		activity.UmengLevelStart("lost");
		Thread.sleep(5);
		activity.UmengLevelFail("lost");
		controller.pause();
		// One record each: status 0 for the start of won, 1 for its finish, -1 for the fail of
		// lost, each carrying user_level 7.
		await(AnalyticsTest::umeng, "\"level\":\"won\",\"user_level\":\"7\",\"status\":0", "\"level\":\"won\",\"user_level\":\"7\",\"status\":1",
				"\"level\":\"lost\",\"user_level\":\"7\",\"status\":-1");
	}
}
