// Stand-in for the vivo union SDK (a store and sign-in service that cannot be had here): the exit dialog's answer.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
	void onExitCancel();

	void onExitConfirm();
}
