/*
 * Full-screen activity that loads the vivo splash ad, using the position id from the manifest key
 * vivo_splash, and finishes itself once the ad reports closed or failed.
 */
package com.jalbenor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

/**
 * Shows the vivo splash ad and finishes once it closes or fails.
 */
public class SplashActivity extends Activity {
	final static String TAG = "vivoSplashActivity";

	private IAdListener mSplashListener = new IAdListener() {
		@Override
		public void onAdShow() {
		}

		@Override
		public void onAdFailed(VivoAdError error) {
			Log.d(TAG, "splash onAdFailed:" + error);
			// Finishing on failure keeps the app from staying on a splash with no ad.
			finish();
		}

		@Override
		public void onAdReady() {
		}

		@Override
		public void onAdClick() {
		}

		@Override
		public void onAdClosed() {
			Log.d(TAG, "splash onAdClosed");
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GetMetaString gives null when vivo_splash is missing, and that null goes to the builder
		// unchanged.
		SplashAdParams.Builder builder = new SplashAdParams.Builder(BaseActivity.GetMetaString(this, "vivo_splash"));
		// The listener is a field, so it already exists when the load starts and can answer it.
		new VivoSplashAd(this, mSplashListener, builder.build()).loadAd();
	}
}
