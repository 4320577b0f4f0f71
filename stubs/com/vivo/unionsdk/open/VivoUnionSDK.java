// Stand-in for the vivo union SDK (a store and sign-in service that cannot be had here): the exit dialog and the game center.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

public class VivoUnionSDK {
	public static final String ACTION_GAME_CENTER = "vivo.intent.action.GAME_CENTER";
	static String appId;
	static VivoAccountCallback accountCallback;

	public static void initSdk(Context context, String appId, boolean debug) {
		VivoUnionSDK.appId = appId;
	}

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}

	public static void exit(Activity activity, VivoExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
				.show();
	}

	public static void jumpGameCenter(Activity activity) {
		activity.startActivity(new Intent(ACTION_GAME_CENTER));
	}
}
