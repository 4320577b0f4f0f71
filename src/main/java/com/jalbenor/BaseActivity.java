/*
 * Activity that hosts the Unity game and forms its Android side. onCreate runs the
 * UnityPlayerActivity setup first and then the subclass's Init hook. The abstract methods are what
 * the game calls: ads by tag, analytics events, level tracking, sign-in, channel, quitting and
 * more games. Results go back through SendMessageToUnity to the game object named by
 * UNITY_RECEIVER. The static GetMetaString reads manifest meta-data for any Context, so an
 * activity that is not a BaseActivity, such as SplashActivity, can use it.
 */
package com.jalbenor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

/**
 * The Unity game's Android side: the methods the game calls, and the way back to it.
 */
public abstract class BaseActivity extends UnityPlayerActivity {
	// The Unity game object that receives the callbacks.
	static final String UNITY_RECEIVER = "PlatformCallback";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Init comes after super.onCreate, so a subclass's setup always follows the base
		// activity's own creation.
		Init();
	}

	protected abstract void Init();

	protected String GetMetaString(String key) {
		// Uses this activity as the Context, so the lookup is made for this app's own package.
		return GetMetaString(this, key);
	}

	// The application's meta-data value for key as text (a numeric value is read as a number), or null.
	static String GetMetaString(Context context, String key) {
		try {
			// metaData is null when the application declares no meta-data at all, which the next
			// line turns into a null result.
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Bundle.get returns the stored object whatever its type, so toString gives text for
			// any kind; an Integer 123 comes back as "123".
			Object value = meta == null ? null : meta.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be found gives null, like a missing key, so callers must treat
			// null as "not configured".
			return null;
		}
	}

	protected void SendMessageToUnity(String method, String message) {
		// Unity receives this as a call of method on PlatformCallback with message as its one
		// argument; AdsTest expects callback_didShowAdWithTag with an empty message in this form.
		UnityPlayer.UnitySendMessage(UNITY_RECEIVER, method, message);
	}

	public abstract void ShowBanner(boolean inTop, String tag);
	public abstract void HideBanner();
	public abstract void ShowInterstitialAdForTag(String tag);
	public abstract boolean IsInterstitialAdAvailableForTag(String tag);
	public abstract void ShowStaticInterstitialAdForTag(String tag);
	public abstract boolean IsStaticInterstitialAdAvailableForTag(String tag);
	public abstract void ShowIncentivizedAdForTag(String tag);
	public abstract boolean IsIncentivizedAdAvailableForTag(String tag);
	public abstract void Track(String eventName);
	public abstract void Track(String eventName, String eventValue);
	public abstract void Track(String eventName, HashMap<String, String> eventValues);
	public abstract void Login();
	public abstract boolean IsLeaderboardSupported();
	public abstract void UmengLevelStart(String level);
	public abstract void UmengLevelFinish(String level);
	public abstract void UmengLevelFail(String level);
	public abstract void UmengSetUserLevel(int level);
	public abstract String GetChannel();
	public abstract void QuitApp();
	public abstract boolean IsNeedShowMoreGame();
	public abstract void MoreGameClick();
}
