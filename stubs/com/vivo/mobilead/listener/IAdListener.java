// Stand-in for the vivo ad SDK (an ad service that cannot be had here): what an ad reports.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
	void onAdShow();

	void onAdFailed(VivoAdError error);

	void onAdReady();

	void onAdClick();

	void onAdClosed();
}
