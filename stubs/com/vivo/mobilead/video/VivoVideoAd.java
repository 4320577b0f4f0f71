// Stand-in for the vivo ad SDK (an ad service that cannot be had here): a rewarded video that loads at once.
package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoVideoAd {
	private final VideoAdParams params;
	private final VideoAdListener listener;
	private final ActivityBridge bridge = new ActivityBridge();

	public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
		this.params = params;
		this.listener = listener;
	}

	public void loadAd() {
		VivoAdManager.getInstance().load(params.positionId, reason -> {
			if (reason == null) listener.onAdLoad(new VideoAdResponse(listener, bridge));
			else listener.onAdFailed(reason);
		});
	}

	public ActivityBridge getActivityBridge() {
		return bridge;
	}
}
