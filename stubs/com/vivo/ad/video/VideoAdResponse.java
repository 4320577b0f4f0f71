// Stand-in for the vivo ad SDK (an ad service that cannot be had here): a loaded rewarded video; a dialog stands for it while it plays.
package com.vivo.ad.video;

import android.app.Activity;
import android.app.AlertDialog;

public class VideoAdResponse {
	private final VideoAdListener listener;
	private final ActivityBridge bridge;

	public VideoAdResponse(VideoAdListener listener, ActivityBridge bridge) {
		this.listener = listener;
		this.bridge = bridge;
	}

	public void playVideoAD(Activity activity) {
		bridge.start();
		listener.onVideoStart();
		new AlertDialog.Builder(activity).setMessage("Video AD").setCancelable(false)
				.setPositiveButton("Watch to the end", (dialog, which) -> {
					bridge.stop();
					listener.onVideoCompletion();
					listener.onVideoCloseAfterComplete();
				})
				.setNegativeButton("Close", (dialog, which) -> listener.onVideoClose(bridge.stop()))
				.show();
	}
}
