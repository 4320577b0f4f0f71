/*
 * Requests at run time only the permissions that are still missing, under request code 0, which
 * the activity's onRequestPermissionsResult receives.
 */
package com.jalbenor;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
	// AppActivity.PERMISSON_REQUESTCODE
	static final int REQUEST_CODE = 0;

	/**
	 * Asks for those of the permissions not yet granted; nothing when all are.
	 */
	public static void RequestPermission(Activity activity, String[] permissions) {
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (!missing.isEmpty()) {
			// With 2 of 5 granted, the array holds the 3 others; toArray sizes it from the list.
			ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
		}
	}
}
