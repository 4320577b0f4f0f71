// Stand-in for the vivo ad SDK (an ad service that cannot be had here): its log, off until enabled.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {
	private static boolean enabled;

	public static void setEnableLog(boolean enable) {
		enabled = enable;
	}

	public static void d(String tag, String msg) {
		if (enabled) Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (enabled) Log.i(tag, msg);
	}
}
