/*
 * Hosts the game's Android activity: starts the AppsFlyer, Flurry and Umeng analytics SDKs, asks
 * for runtime permissions, and once the needed ones are granted starts the Vivo union and ad SDKs.
 * After that it keeps one interstitial and one rewarded video preloaded and serves them, plus a
 * bottom banner, to the engine side. Each ad kind has its own loading and loaded flags and a retry
 * Timer; the Load methods check these before the Real methods start an SDK request. The listeners
 * clear the flags, report to Unity through SendMessageToUnity and schedule the next load. The Show
 * and IsAvailable methods use up the loaded flags.
 */
package com.jalbenor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.megatouch.bombparty.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AppActivity extends BaseActivity {
	final static String TAG = "vivoAppActivity";
	private static final int PERMISSON_REQUESTCODE = 0;
	static boolean isGetReward;
	
	/**
	 * Set only when a rewarded video starts playing; while it is non-null, onPause and onResume
	 * pass the lifecycle on to it.
	 */
	private ActivityBridge mActivityBridge;

	private VivoBannerAd mBannerAd;
	/**
	 * Both containers stay null until InitAdSdk inflates banner_layout, so ShowBanner and
	 * HideBanner depend on that having run.
	 */
	private FrameLayout mTopBannerContainer;
	private FrameLayout mBottomBannerContainer;

	/**
	 * Per ad kind, "loading" is true from the Real load call until a listener reports a result,
	 * and "loaded" is true from ready until the Show method uses it up; either one blocks a new
	 * load.
	 */
	boolean isFullVideoAdLoading = false;
	boolean isRewardVideoAdLoading = false;
	boolean isFullVideoAdLoaded = false;
	boolean isRewardVideoAdLoaded = false;
			           
	/**
	 * A non-null timer means a delayed load was scheduled; it is cleared only by a forced load, a
	 * failure callback or onDestroy cancelling it, not when its task runs.
	 */
	private Timer fullVideoAdTimer;
    private Timer rewardVideoAdTimer;

	/**
	 * Replaced in Init by the real display width in pixels.
	 */
	int screenWidth = 1080;
	
	private VivoInterstitialAd mInterstitialAd = null;	 
	private VideoAdResponse mVideoAdResponse;
	private VivoVideoAd mRewardVideoAd;

	/**
	 * Init and onRequestPermissionsResult can both reach InitAdSdk, so this flag makes the SDK
	 * setup, preloads and splash launch happen once.
	 */
	boolean isAdSdkInit = false;
	
	/**
	 * Registered with the union SDK in InitAdSdk; login, logout and cancel events are received but
	 * ignored.
	 */
	private VivoAccountCallback mAcccountCallback = new VivoAccountCallback() {
	    @Override
	    public void onVivoAccountLogin(String openId, String authToken, String userInfo) {
	    }

	    @Override
	    public void onVivoAccountLogout(int code) {

	    }

	    @Override
	    public void onVivoAccountLoginCancel() {
	    }
	};

	/**
	 * Umeng session timing needs the pause and resume pairs; the bridge is forwarded only while a
	 * rewarded video has supplied one.
	 */
	@Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if(mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if(mActivityBridge != null) {
            mActivityBridge.onResume();
        }

    }

	@Override
	protected void Init() {
		final Display display = getWindowManager().getDefaultDisplay();
		Point outSize = new Point();
		display.getSize(outSize);
		// outSize.x is the usable width of the default display, for example 1080 on a 1080x2340
		// phone in portrait.
		screenWidth = outSize.x;

		// AppsFlyer
		AppsFlyerLib.getInstance().init(GetMetaString("AF_DEV_KEY") , null, getApplicationContext());
		AppsFlyerLib.getInstance().setCollectIMEI(false);
		AppsFlyerLib.getInstance().setCollectAndroidID(false);
		AppsFlyerLib.getInstance().startTracking(this.getApplication());

		// Flurry
		new FlurryAgent.Builder()
			.withLogEnabled(true)
			.withCaptureUncaughtExceptions(true)
			.withContinueSessionMillis(10000)
			.withLogLevel(Log.VERBOSE)
			.build(this, GetMetaString("flurryKey"));

		// Umeng
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
		UMGameAgent.init(this);
		// Game scenario mode is what lets the UMGameAgent level calls further down be recorded.
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
		MobclickAgent.onEvent(this, "GameLaunch");

		// Vivo
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE};
        PermissionUtil.RequestPermission(this, permissions);
        if (hasNecessaryPMSGranted()){
			Log.d(TAG, "onCreate InitAdSdk");
            InitAdSdk();
        }
    }
	
	/**
	 * Starts the union SDK, then the ad manager with the vivo_mediaid meta value, then preloads
	 * both ad kinds. It inflates the banner containers once and finally opens SplashActivity; the
	 * ad manager must be initialised before the preload calls create ad objects.
	 */
	void InitAdSdk(){
		if(isAdSdkInit){
			return;
		}
		isAdSdkInit = true;

		// Hardware acceleration is forced on the window before any ad view or video is created in
		// it.
		AppActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        VivoUnionSDK.initSdk(AppActivity.this, GetMetaString("appid"), false);
        VivoUnionSDK.registerAccountCallback(AppActivity.this, mAcccountCallback);

		Log.d(TAG, "vivo_mediaid:" + GetMetaString("vivo_mediaid"));
        VivoAdManager.getInstance().init(getApplication(), GetMetaString("vivo_mediaid"));
        VOpenLog.setEnableLog(false);

		// Forced preloads cancel any pending retry timer and request both ads immediately.
		LoadFullScreenVideoAd(0, true);
		LoadRewardVideoAd(0, true);

	    // The banner layout is added on top of the existing content rather than replacing it, and
	    // only the first time.
	    if(mTopBannerContainer == null){
			View adLayout = getLayoutInflater().inflate(R.layout.banner_layout, null);
			AppActivity.super.addContentView(adLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
			mTopBannerContainer = findViewById(R.id.banner_top);
			mBottomBannerContainer = findViewById(R.id.banner_bottom);
		}

		Intent i = new Intent(AppActivity.this, SplashActivity.class);
    	startActivity(i);
	}

	private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        		&& ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The request code and result arrays are not read; the outcome is decided by checking the two
     * needed permissions again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (hasNecessaryPMSGranted()) {
			Log.d(TAG, "onRequestPermissionsResult InitAdSdk");
            InitAdSdk();
		} else {
            // On denial the user sees a toast, is sent to this app's details settings page, and
            // the activity finishes, so the game only proceeds once the permissions are granted.
            Toast.makeText(this, "应用缺少 SDK 运行必须的 READ_PHONE_STATE 权 限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.parse("package:" + AppActivity.this.getPackageName());
            intent.setData(uri);
            AppActivity.this.startActivity(intent);
            AppActivity.this.finish();
        }
    }
	 
    /**
     * Interstitial listener; every failure leads to a timed retry and every close leads to an
     * immediate reload, so one interstitial is always either ready or on its way.
     */
    private IAdListener mInterAdListener = new IAdListener() {
		@Override
		public void onAdShow() {
            // isFullVideoAdLoaded was already cleared by ShowInterstitialAdForTag before showAd,
            // so only the loading flag needs resetting here.
            isFullVideoAdLoading = false;
			SendMessageToUnity("callback_didShowAdWithTag", "");
		}
		
    	// 广告请求失败的回调函数
    	@Override
        public void onAdFailed(VivoAdError error) {
			Log.d(TAG, "FullScreenVideo onAdFailed:" + error);

			// The flag and timer are cleared first so the non-forced retry below is not blocked;
			// it then schedules a load after 1000 * 30 = 30000 ms.
			isFullVideoAdLoading = false;
			if(fullVideoAdTimer != null){
				fullVideoAdTimer.cancel();
				fullVideoAdTimer = null;
			}

			LoadFullScreenVideoAd(1000 * 30, false);
		}

		// 广告物料素材加载完成的回调函数
		@Override
		public void onAdReady() {
			VOpenLog.i(TAG, "onAdReady");

			isFullVideoAdLoading = false;
			isFullVideoAdLoaded = true;
		}

		@Override
		public void onAdClick() {
			Log.d(TAG, "FullScreenVideo onAdVideoBarClick");
			SendMessageToUnity("callback_didClickAdWithTag", "");
		}
		@Override
		public void onAdClosed() {
			Log.d(TAG, "FullScreenVideo onAdClose");
			SendMessageToUnity("callback_didHideAdWithTag", "");
			// Forced with no delay: loaded is false after showing, so a fresh request starts at
			// once.
			LoadFullScreenVideoAd(0, true);
		}
	};
	/**
	 * Returns early when an ad is loaded or loading. If a retry timer is pending, a forced call
	 * cancels it and proceeds, while a non-forced call leaves it alone and returns. With delayTime
	 * > 0 the Timer thread posts the real load back to the UI thread; otherwise it loads now. For
	 * example, (30000, false) after a failure schedules a load 30 s later, and polling with (0,
	 * false) during that wait returns at the timer check.
	 */
	void LoadFullScreenVideoAd(int delayTime, boolean isForce)
	{
		Log.d(TAG, "LoadFullScreenVideoAd 1");
		if(isFullVideoAdLoaded)
			return;
		Log.d(TAG, "LoadFullScreenVideoAd 2");
		if(isFullVideoAdLoading)
			return;
		Log.d(TAG, "LoadFullScreenVideoAd 3");
		if(fullVideoAdTimer != null)
		{
			if(isForce)
			{
				fullVideoAdTimer.cancel();
				fullVideoAdTimer = null;
			}
			else
			{
				return;
			}
		}
		Log.d(TAG, "LoadFullScreenVideoAd 4");
		if(delayTime > 0)
		{
			Log.d(TAG, "LoadFullScreenVideoAd delayTime:" + delayTime);
			fullVideoAdTimer = new Timer();
			TimerTask task = new TimerTask(){
			    public void run() {
			    	AppActivity.this.runOnUiThread(new Runnable() {
			            public void run() {
			    			RealLoadFullScreenVideoAd();
			            }
			        });
			    }
			};
			fullVideoAdTimer.schedule(task, delayTime);
		}
		else
		{
			Log.d(TAG, "LoadFullScreenVideoAd");
			RealLoadFullScreenVideoAd();
		}
	}
	
	/**
	 * Each call builds a new VivoInterstitialAd with the vivo_interstitial unit id and replaces
	 * the previous one; the loading flag is set first so concurrent Load calls return early.
	 */
	void RealLoadFullScreenVideoAd()
	{
		isFullVideoAdLoading = true;
		InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(GetMetaString("vivo_interstitial"));
		mInterstitialAd = new VivoInterstitialAd(this,builder.build(),mInterAdListener);
		mInterstitialAd.load();
	}

	// 加载激励视频广告，delayTime 大于 0 时延迟加载
	void LoadRewardVideoAd(int delayTime, boolean isForce)
	{
		// Same gating as LoadFullScreenVideoAd; reward retries in this class use 60000 ms delays.
		if(isRewardVideoAdLoaded)
			return;
		if(isRewardVideoAdLoading)
			return;
		if(rewardVideoAdTimer != null)
		{
			if(isForce)
			{
				rewardVideoAdTimer.cancel();
				rewardVideoAdTimer = null;
			}
			else
			{
				return;
			}
		}
		
		if(delayTime > 0)
		{		
			Log.d(TAG, "LoadRewardVideoAd delayTime:" + delayTime);
			rewardVideoAdTimer = new Timer();
			TimerTask task = new TimerTask(){
			    public void run() {	
			    	AppActivity.this.runOnUiThread(new Runnable() {
			            public void run() {
			    			RealLoadRewardVideoAd();
			            }
			        });    
			    }
			};
			rewardVideoAdTimer.schedule(task, delayTime);
		}
		else
		{
			Log.d(TAG, "LoadRewardVideoAd");
			RealLoadRewardVideoAd();
		}
	}
	 
	/**
	 * Drops the old video ad and creates a new one for the vivo_reward unit id, wired to
	 * mVideoAdListener, which sets the flags when the result arrives.
	 */
	void RealLoadRewardVideoAd()
	{
		isRewardVideoAdLoading = true;
		Log.d(TAG, "oppo_reward" + GetMetaString("oppo_reward"));
		mRewardVideoAd = null;

		VideoAdParams.Builder builder = new VideoAdParams.Builder(GetMetaString("vivo_reward"));
		mRewardVideoAd = new VivoVideoAd(this,builder.build(),mVideoAdListener);
		mRewardVideoAd.loadAd();
	}

	/**
	 * Banner events are only logged; a failed banner is not retried here, and the banner itself is
	 * built with a 15 second refresh interval.
	 */
	private IAdListener mBottomIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
			VOpenLog.d(TAG, "onAdShow: Bottom");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
			VOpenLog.d(TAG, "reason: Bottom" + error);
        }

        @Override
        public void onAdClick() {
            VOpenLog.d(TAG, "onAdClick: Bottom");
        }

        @Override
        public void onAdClosed() {
            VOpenLog.d(TAG, "onAdClosed: Bottom");
        }

		@Override
		public void onAdReady() {
		}

    };
    
	private VideoAdListener mVideoAdListener = new VideoAdListener() {
		@Override
		public void onAdLoad(VideoAdResponse videoAdResponse) {
			// 视频广告素材加载完毕，比如视频url等，在此回调后，才可以展示视频广告
			mVideoAdResponse = videoAdResponse;

			// The stored response is what ShowIncentivizedAdForTag plays; without it a show
			// request triggers a reload instead.
			isRewardVideoAdLoading = false;
			Log.d(TAG, "mttRewardVideoAd onRewardVideoAdLoad");

			isRewardVideoAdLoaded = true;
		}

		@Override
		public void onFrequency() {
			//广告触发频率限制，广告再最小时限间隔内再次被调用时，触发此方法
			Log.d(TAG, "激励广告请求过于频繁");

			// Clearing loading and the timer lets the non-forced call below schedule a retry 1000
			// * 60 = 60000 ms later instead of returning early.
			isRewardVideoAdLoading = false;
			if (rewardVideoAdTimer != null) {
				rewardVideoAdTimer.cancel();
				rewardVideoAdTimer = null;
			}
			LoadRewardVideoAd(1000 * 60, false);
		}

		@Override
		public void onAdFailed(String reason) {
			// 视频物料加载失败
			Log.d(TAG, "mttRewardVideoAd loadRewardVideoAd onError:" + reason);
			isRewardVideoAdLoading = false;
			if (rewardVideoAdTimer != null) {
				rewardVideoAdTimer.cancel();
				rewardVideoAdTimer = null;
			}
			LoadRewardVideoAd(1000 * 60, false);
		}

		@Override
		public void onVideoStart() {
			// 视频开始播放
			Log.d(TAG, "mttRewardVideoAd onVideoPlayStart");
		}

		@Override
		public void onVideoCompletion() {
			// 视频播放完毕，奖励在 onVideoCloseAfterComplete 中发放
			Log.d(TAG, "mttRewardVideoAd onVideoPlayComplete");
		}

		@Override
		public void onVideoClose(int position) {
			//视频播放界面被关闭(或点击跳过)
			Log.d(TAG, "RewardVideo onVideoPlayClose");

			// Resumes the Unity player paused in ShowIncentivizedAdForTag; only the hide callback
			// is sent, so a skipped video grants nothing.
			AppActivity.this.mUnityPlayer.resume();
			SendMessageToUnity("callback_didHideAdWithTag", "");
			mRewardVideoAd = null;
			// Forced so any pending timer is replaced; the next rewarded video is requested 60 s
			// after this close.
			LoadRewardVideoAd(1000 * 60, true);
		}

		@Override
		public void onVideoCloseAfterComplete() {
			//激励视频广告完成回调，回调到此处时视频已经关闭，在此发放奖励
			Log.d(TAG, "mttRewardVideoAd onVideoCloseAfterComplete");

			AppActivity.this.mUnityPlayer.resume();
			// The completion callback is sent before the hide callback, so the engine can grant
			// the reward before it handles the ad closing.
			SendMessageToUnity("callback_didCompleteAdWithTag", "");
			SendMessageToUnity("callback_didHideAdWithTag", "");
			mRewardVideoAd = null;
			LoadRewardVideoAd(1000 * 60, true);
		}

		@Override
		public void onVideoError(String reason) {
			//播放视频广告遭遇错误
			Log.d(TAG, "mttRewardVideoAd loadRewardVideoAd 视频播放错误:" + reason);

			// Playback errors follow the same 60 s retry path as load failures.
			isRewardVideoAdLoading = false;
			if (rewardVideoAdTimer != null) {
				rewardVideoAdTimer.cancel();
				rewardVideoAdTimer = null;
			}
			LoadRewardVideoAd(1000 * 60, false);
		}

		@Override
		public void onRequestLimit() {
			//广告请求数量大于限额
			Log.d(TAG, "mttRewardVideoAd loadRewardVideoAd onNetError");

			isRewardVideoAdLoading = false;
			if (rewardVideoAdTimer != null) {
				rewardVideoAdTimer.cancel();
				rewardVideoAdTimer = null;
			}
			LoadRewardVideoAd(1000 * 60, false);
		}

		@Override
		public void onNetError(String reason) {
			//广告请求错误
			Log.d(TAG, "mttRewardVideoAd loadRewardVideoAd onNetError:" + reason);

			isRewardVideoAdLoading = false;
			if (rewardVideoAdTimer != null) {
				rewardVideoAdTimer.cancel();
				rewardVideoAdTimer = null;
			}
			LoadRewardVideoAd(1000 * 60, false);
		}
	};

	/**
	 * inTop and tag are not used: the banner always goes into the bottom container. A banner is
	 * created only when none exists, so repeated calls while one is showing change nothing.
	 */
	@Override
	public void ShowBanner(boolean inTop, String tag){
		Log.d(TAG, "ShowBanner");
		
	    this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				if(mBannerAd == null)
				{
					BannerAdParams.Builder builder = new BannerAdParams.Builder(GetMetaString("vivo_banner"));
					builder.setRefreshIntervalSeconds(15);
					mBannerAd = new VivoBannerAd(AppActivity.this, builder.build(), mBottomIAdListener);
					View  bannerAdView = mBannerAd.getAdView();
				 
					 if(bannerAdView != null){
						Log.d(TAG,"Banner onAdReady show");

						mBottomBannerContainer.addView(bannerAdView);
					 }
				}
           }
        });
	  }
	  
	/**
	 * Empties both containers and destroys the banner, so the next ShowBanner builds a fresh one.
	 */
	@Override
	public void HideBanner(){

		this.runOnUiThread(new Runnable() {
			@Override
	        public void run() {
				mTopBannerContainer.removeAllViews();
				mBottomBannerContainer.removeAllViews();
				
	            if(mBannerAd != null){
					mBannerAd.destroy();
					mBannerAd = null;
				}
	        }
	    });
	}
		 
	/**
	 * When nothing is ready this only starts a forced load and nothing is shown for this call;
	 * otherwise the ad is shown on the UI thread and its loaded flag cleared there.
	 */
	@Override
	public void ShowInterstitialAdForTag(String tag){
		if(mInterstitialAd == null || !isFullVideoAdLoaded)
        {
			LoadFullScreenVideoAd(0, true);
        } else {
            AppActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.showAd();
                    isFullVideoAdLoaded = false;
                }
            });
        }
	}
	 
	/**
	 * Also starts a load when none is ready and no retry timer is pending, so polling this method
	 * keeps the interstitial queued without cutting a retry's back-off short.
	 */
	@Override
	public boolean IsInterstitialAdAvailableForTag(String tag) {
		if(!isFullVideoAdLoaded)
        {
			LoadFullScreenVideoAd(0, false);
        }
        return isFullVideoAdLoaded;
	}		
				
	/**
	 * Uses the normal interstitial, although IsStaticInterstitialAdAvailableForTag always reports
	 * false.
	 */
	@Override	
	public void ShowStaticInterstitialAdForTag(String tag){
		ShowInterstitialAdForTag(tag);
	}
	
	@Override
	public boolean IsStaticInterstitialAdAvailableForTag(String tag){
		return false;
	}

	/**
	 * The loaded flag is cleared on the UI thread before playing. The activity bridge is captured
	 * so lifecycle events reach the video, and the Unity player stays paused until onVideoClose or
	 * onVideoCloseAfterComplete resumes it.
	 */
	@Override
	public void ShowIncentivizedAdForTag(String tag) {
		if(isRewardVideoAdLoaded)
        {		
			AppActivity.this.runOnUiThread(new Runnable() {
	            public void run() {
					isRewardVideoAdLoaded = false;
		            if (mVideoAdResponse != null) {
						mActivityBridge = mRewardVideoAd.getActivityBridge();
		                mVideoAdResponse.playVideoAD(AppActivity.this);
						AppActivity.this.mUnityPlayer.pause();
		            } else {
						LoadRewardVideoAd(0, true);
					}
	            }
	        });
        }
		else
		{
			LoadRewardVideoAd(0, true);
		}
	}
	
	/**
	 * Polling starts a non-forced load when nothing is ready, which does not cut short a pending
	 * 60 s retry.
	 */
	@Override
	public boolean IsIncentivizedAdAvailableForTag(String tag) {
		if(!isRewardVideoAdLoaded)
        {		
			LoadRewardVideoAd(0, false);
        }
        return isRewardVideoAdLoaded;
	}
	
	/**
	 * Each event goes to all three analytics SDKs under the same name.
	 */
	@Override
	public void Track(String eventName) {
		FlurryAgent.logEvent(eventName);
		MobclickAgent.onEvent(this, eventName);
		AppsFlyerLib.getInstance().trackEvent(AppActivity.this, eventName, null);
	}
	
	@Override
	public void Track(String eventName, String eventValue) {
		FlurryAgent.logEvent(eventName);
		MobclickAgent.onEvent(this, eventName, eventValue);
		// eventValue reaches only Umeng; Flurry and AppsFlyer record just the name.
		AppsFlyerLib.getInstance().trackEvent(AppActivity.this, eventName, null);
	}
	
	/**
	 * eventValues must be non-null. The String map is copied into a Map<String,Object> because the
	 * AppsFlyer call takes object values, while Flurry and Umeng receive the original map.
	 */
	@Override
	public void Track(String eventName, HashMap<String, String> eventValues) {
		FlurryAgent.logEvent(eventName, eventValues);
		MobclickAgent.onEvent(this, eventName, eventValues);
		Map<String,Object> appsFlyerMap = new HashMap<String,Object>();
		Iterator<Map.Entry<String,String>> iter = eventValues.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String,String> entry = iter.next();
			appsFlyerMap.put(entry.getKey(), entry.getValue());
		}
		AppsFlyerLib.getInstance().trackEvent(AppActivity.this, eventName, appsFlyerMap);
	}
	 
	@Override
	public void Login() {
	    
	}
		 
	@Override
	public boolean IsLeaderboardSupported() {
		return false;
	}

	/**
	 * This and the next three methods forward level progress to Umeng's game analytics, which
	 * needs the E_UM_GAME scenario set in Init.
	 */
	@Override
	public void UmengLevelStart(String level) {
		UMGameAgent.startLevel(level);
	}

	@Override
	public void UmengLevelFinish(String level) {
		UMGameAgent.finishLevel(level);
	}

	@Override
	public void UmengLevelFail(String level) {
		UMGameAgent.failLevel(level);
	}

	@Override
	public void UmengSetUserLevel(int level) {
		UMGameAgent.setPlayerLevel(level);
	}

	@Override
	public String GetChannel() {
		return "android_megatouch";
	}
			 
	/**
	 * Cancelling both timers stops a pending delayed load from posting work to a destroyed
	 * activity; Umeng is then told the process is ending.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(fullVideoAdTimer != null)
			fullVideoAdTimer.cancel();
		if(rewardVideoAdTimer != null)
			rewardVideoAdTimer.cancel();
		if(mBannerAd != null)
			mBannerAd.destroy();
		MobclickAgent.onKillProcess(this);
	}
		 
	/**
	 * Exit goes through the union SDK's confirmation dialog; the activity finishes only when the
	 * player confirms.
	 */
	@Override
	public void QuitApp() {
		Log.d(TAG, "QuitApp");
		VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
			public void onExitCancel() {
                Log.d(TAG, "onExitCancel");
			}

            @Override
			public void onExitConfirm() {
                Log.d(TAG, "onExitConfirm");
				AppActivity.this.finish();
			}
        });
	}
	
	/**
	 * Always true, so the engine shows its more-games entry, which MoreGameClick routes to the
	 * Vivo game center.
	 */
	@Override
	public boolean IsNeedShowMoreGame(){
		return true;
	}
		 
	@Override
	public void MoreGameClick() {
		VivoUnionSDK.jumpGameCenter(this);
	}
}
