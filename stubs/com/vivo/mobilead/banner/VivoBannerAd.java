// Stand-in for the vivo ad SDK (an ad service that cannot be had here): a solid placeholder stands for the banner.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
	private final BannerAdParams params;
	private View adView;

	public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
		this.params = params;
		adView = VivoAdManager.placeholder(activity, Color.rgb(0x1E, 0x3A, 0x8A));
		VivoAdManager.getInstance().load(params.positionId, reason -> {
			if (adView == null) return;
			if (reason == null) listener.onAdShow();
			else listener.onAdFailed(new VivoAdError(reason));
		});
	}

	public View getAdView() {
		return adView;
	}

	public void destroy() {
		adView = null;
	}
}
