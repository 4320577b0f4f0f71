// Stand-in for the vivo ad SDK (an ad service that cannot be had here): a dialog stands for the interstitial.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.AlertDialog;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
	private final Activity activity;
	private final InterstitialAdParams params;
	private final IAdListener listener;

	public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
		this.activity = activity;
		this.params = params;
		this.listener = listener;
	}

	public void load() {
		VivoAdManager.getInstance().load(params.positionId, reason -> {
			if (reason == null) listener.onAdReady();
			else listener.onAdFailed(new VivoAdError(reason));
		});
	}

	public void showAd() {
		new AlertDialog.Builder(activity).setMessage("AD")
				.setPositiveButton("Open", (dialog, which) -> listener.onAdClick())
				.setNegativeButton("Close", null)
				.setOnDismissListener(dialog -> listener.onAdClosed())
				.show();
		listener.onAdShow();
	}
}
