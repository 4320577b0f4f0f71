// Stand-in for the vivo ad SDK (an ad service that cannot be had here): keeps the media id and answers ad loads.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;

public class VivoAdManager {
	private static final VivoAdManager INSTANCE = new VivoAdManager();
	private String mediaId;

	public static VivoAdManager getInstance() {
		return INSTANCE;
	}

	public void init(Application application, String mediaId) {
		this.mediaId = mediaId;
	}

	/**
	 * Answers a load later on the main thread: null when the ad is ready, else why it failed.
	 */
	public void load(String positionId, Consumer<String> answer) {
		String reason = mediaId == null || mediaId.isEmpty() ? "no media id"
				: positionId == null || positionId.isEmpty() ? "no position id" : null;
		new Handler(Looper.getMainLooper()).post(() -> answer.accept(reason));
	}

	/**
	 * The view that stands for an ad: one solid colour and the word AD.
	 */
	public static TextView placeholder(Context context, int colour) {
		TextView view = new TextView(context);
		view.setText("AD");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(colour);
		view.setGravity(Gravity.CENTER);
		view.setPadding(48, 16, 48, 16);
		return view;
	}
}
