// Stand-in for the vivo union SDK (a store and sign-in service that cannot be had here): what sign-in reports.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
	void onVivoAccountLogin(String openId, String authToken, String userInfo);

	void onVivoAccountLogout(int code);

	void onVivoAccountLoginCancel();
}
