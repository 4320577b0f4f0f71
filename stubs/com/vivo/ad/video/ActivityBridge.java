// Stand-in for the vivo ad SDK (an ad service that cannot be had here): links the playing video to the activity's pause and resume.
package com.vivo.ad.video;

import android.os.SystemClock;
import android.util.Log;

public class ActivityBridge {
	static final String TAG = "vivoVideo";
	private boolean playing;
	private long playedMillis;
	private long resumedAt = -1;

	void start() {
		playing = true;
		playedMillis = 0;
		onResume();
	}

	/** Ends playback and gives the position reached, in milliseconds. */
	int stop() {
		onPause();
		playing = false;
		return (int) playedMillis;
	}

	public void onPause() {
		if (playing && resumedAt >= 0) {
			playedMillis += SystemClock.uptimeMillis() - resumedAt;
			resumedAt = -1;
			Log.d(TAG, "paused at " + playedMillis);
		}
	}

	public void onResume() {
		if (playing && resumedAt < 0) {
			resumedAt = SystemClock.uptimeMillis();
			Log.d(TAG, "playing from " + playedMillis);
		}
	}
}
