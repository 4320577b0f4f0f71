// Stand-in for the vivo ad SDK (an ad service that cannot be had here): what a rewarded video reports.
package com.vivo.ad.video;

public interface VideoAdListener {
	void onAdLoad(VideoAdResponse response);

	void onFrequency();

	void onAdFailed(String reason);

	void onVideoStart();

	void onVideoCompletion();

	void onVideoClose(int position);

	void onVideoCloseAfterComplete();

	void onVideoError(String reason);

	void onRequestLimit();

	void onNetError(String reason);
}
