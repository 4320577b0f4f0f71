// Stand-in for the vivo ad SDK (an ad service that cannot be had here): a solid placeholder stands for the splash ad, closed after a few seconds or on a tap.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoSplashAd {
	static final int SHOW_MILLIS = 3000;
	private final Activity activity;
	private final IAdListener listener;
	private final SplashAdParams params;
	private boolean closed;

	public VivoSplashAd(Activity activity, IAdListener listener, SplashAdParams params) {
		this.activity = activity;
		this.listener = listener;
		this.params = params;
	}

	public void loadAd() {
		VivoAdManager.getInstance().load(params.positionId, reason -> {
			if (reason != null) {
				listener.onAdFailed(new VivoAdError(reason));
				return;
			}
			View view = VivoAdManager.placeholder(activity, Color.rgb(0xB4, 0x53, 0x09));
			activity.setContentView(view);
			listener.onAdReady();
			listener.onAdShow();
			view.setOnClickListener(v -> close());
			view.postDelayed(this::close, SHOW_MILLIS);
		});
	}

	private void close() {
		if (!closed) {
			closed = true;
			listener.onAdClosed();
		}
	}
}
