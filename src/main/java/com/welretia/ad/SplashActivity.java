/*
 * Shows a launch splash ad from one of two ad SDKs, then hands off to the host app's main
 * activity. onCreate checks runtime permissions on API 23 and above, and then calls getmessage,
 * either directly or after the permission request returns. getmessage reads the build channel's ad
 * IDs and starts either the CSJ path (TTAdSdk init, then loadSplashAd) or the GDT path (SplashAD
 * fetched into the content frame). Errors, timeouts, skips, dismissals and missing IDs lead to
 * goToMainActivity, whose isFinishing guard turns later calls into no-ops once the first has
 * finished the activity. onStop and onResume together move the user on to the main screen when
 * they come back after leaving, for example by clicking the ad.
 */
package com.welretia.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.welretia.getparameters.WelretiaHttp;
import com.welretia.tuttidata.api.TuttiData;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity {

	private Boolean getConfigAgain = false;
	private int init_loop = 0;
	private static final int MSG_GO_MAIN = 1;
	// 开屏广告加载超时时间
	private static final int AD_TIME_OUT = 3000;
	private static final String TAG = "ADManager";
	/**
	 * Points at the window's root content frame (android.R.id.content), so ad views are layered
	 * above the loading layout set in onCreate.
	 */
	private FrameLayout mSplashContainer;//parent用来展示开屏广告
	private TTAdNative mTTAdNative;
	private boolean mHasLoaded;
	/**
	 * Becomes true once the activity has been stopped; the next onResume then moves straight on to
	 * the main activity.
	 */
	private boolean mForceGoMain;
	private String channel;//获取母包的Channel
	private Activity context;//主界面使用的context
	GetParameters Getparameters;
	/**
	 * The four ad IDs are filled in by getmessage before either SDK path runs; a null value is
	 * treated as not configured.
	 */
	private String CSJ_APPID;
	private String GDT_APPID;
	private String CSJ_SplashID;
	private String GDT_SplashID;
	private SplashAD splashAD;
    @SuppressLint("NewApi")
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
		if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		// 权限都已经有了，打开闪屏广告接口。
        if (lackedPermission.size() == 0 ) {
            getmessage();
		} else {
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			requestPermissions(requestPermissions, 1024);
		}
	}

	private void csj_splashActivity()
	{
		// The SDK is initialised with CSJ_APPID before createAdNative is called, and loadSplashAd
		// relies on mTTAdNative being set here.
		TTAdSdk.init(SplashActivity.this, new TTAdConfig.Builder()
				.appId(CSJ_APPID)   //应用ID
				.useTextureView(false) //是否使用TextureView
				.appName("WelreTia_Game")   //应用名称
				.titleBarTheme(1) //标题栏样式
				.allowShowNotify(true)//是否允许sdk展示通知栏提示
				.allowShowPageWhenScreenLock(true) //是否允许锁屏时展示页面
				.directDownloadNetworkType(4, 3) //设置在那些网络下直接开始下载，而不需要用户点击下载按钮
				.supportMultiProcess(false) //是否支持多进程
				.build());
		mTTAdNative = TTAdSdk.getAdManager().createAdNative(SplashActivity.this);
		loadSplashAd();
	}

	private void gdt_splashActivity()
	{
		// The 2000 ms fetch delay is passed to SplashAD. Both dismissal and a no-ad result
		// continue to the main activity. Clicks and exposures are reported to both analytics
		// services, tagged with the GDT channel name.
		splashAD = new SplashAD(this, GDT_SplashID, new SplashADListener() {
			@Override
			public void onADDismissed() {
				// 广告关闭时调用
				goToMainActivity();
			}


			@Override
			public void onADPresent() {
			}

			@Override
			public void onADClicked() {
				Map<String,String> map = new HashMap<>();
				map.put("广告渠道","广点通");
				TalkingDataGA.onEvent("开屏-点击",map);
				TuttiData.getInstance().event("开屏-点击",map);
			}

			@Override
			public void onADTick(long l) {
			}

			@Override
			public void onADExposure() {
				Map<String,String> map = new HashMap<>();
				map.put("广告渠道","广点通");
				TalkingDataGA.onEvent("开屏-展示",map);
				TuttiData.getInstance().event("开屏-展示",map);
			}

			@Override
			public void onADLoaded(long l) {
				Log.d(TAG,"广点通onADLoaded="+l);
			}

			@Override
			public void onNoAD(AdError adError) {
				Log.d(TAG,"onNoAD="+adError.getErrorMsg());
				goToMainActivity();
			}
		},2000);
		// Fetching and showing happen in one call, rendering into the content frame.
		splashAD.fetchAndShowIn(this.mSplashContainer);
	}

	/**
	 * Channel-specific keys are tried first: channel "abc" reads "abc_CSJ_APPID" and then
	 * "abc_CSJ_Splash". CSJ wins over GDT whenever its app ID is present, even if its splash ID
	 * turns out null; in that case the app goes on without an ad. The generic "CSJ_APPID" and
	 * "GDT_APPID" keys are read only when both channel app IDs are null.
	 */
	private void getmessage() {
		channel = ADManager.getInstance().getChannelFromMeta(context);
		//读取指定渠道的广告ID参数设置广告参数
        CSJ_APPID = WelretiaHttp.getInstance().ParseJson(channel+"_CSJ_APPID");
		GDT_APPID = WelretiaHttp.getInstance().ParseJson(channel+"_GDT_APPID");
		if (CSJ_APPID != null) {
			CSJ_SplashID = WelretiaHttp.getInstance().ParseJson(channel+"_CSJ_Splash");
			if (CSJ_SplashID!=null){
				Log.d(TAG, "设置为"+channel+"CSJ开屏广告");
				csj_splashActivity();
			}
			else {
				Log.d(TAG,channel+"CSJ开屏广告为空");
				goToMainActivity();
			}
		}
		else if (GDT_APPID != null) {
			GDT_SplashID = WelretiaHttp.getInstance().ParseJson(channel+"_GDT_Splash");
			if (GDT_SplashID!=null){
				Log.d(TAG, "设置为"+channel+"GDT开屏广告");
				gdt_splashActivity();
			}
			else {
				Log.d(TAG,channel+"GDT开屏广告为空");
				goToMainActivity();
			}
		}
        else {
            CSJ_APPID = WelretiaHttp.getInstance().ParseJson("CSJ_APPID");
            GDT_APPID = WelretiaHttp.getInstance().ParseJson("GDT_APPID");
            if (CSJ_APPID != null) {
                CSJ_SplashID = WelretiaHttp.getInstance().ParseJson("CSJ_Splash");
				if (CSJ_SplashID!=null){
					Log.d(TAG, "通用CSJ开屏广告");
					csj_splashActivity();
				}
				else {
					Log.d(TAG,"通用CSJ开屏广告为空");
					goToMainActivity();
				}
            }
            else if (GDT_APPID != null) {
                GDT_SplashID = WelretiaHttp.getInstance().ParseJson("GDT_Splash");
				if (GDT_SplashID!=null){
					Log.d(TAG, "通用GDT开屏广告");
					gdt_splashActivity();
				}
				else {
					Log.d(TAG,"通用GDT开屏广告为空");
					goToMainActivity();
				}
            }
            else
            {
                // With no IDs at all, the lookup is retried after 4 seconds. init_loop 0 and 1
                // each schedule another call, and on the third empty pass (init_loop 2) the app
                // moves on, so at most three attempts are made.
                Log.d(TAG,"开屏参数获取不到 获取次数："+init_loop);
                if (init_loop<2){
                    init_loop++;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getmessage();
                        }
                    },4000);
                }
                else
                {
                    goToMainActivity();
                }
			}
        }
    }

	/**
	 * The target class name comes from a string resource named "MainActivity", resolved by name at
	 * runtime, so the host app decides which activity follows. The isFinishing check makes repeat
	 * calls, such as a skip followed by time-over, return early once finish has run.
	 */
	private void goToMainActivity() {
		if (isFinishing()) {
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(this,getString(this.getResources().getIdentifier("MainActivity", "string", this.getPackageName())));
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Getparameters = new GetParameters();

        // The layout is looked up by the name "loading" in the host package at runtime instead of
        // through a compiled R field.
        setContentView(this.getResources().getIdentifier("loading", "layout", this.getPackageName()));

		mSplashContainer = findViewById(android.R.id.content);
		//检查权限
		if (Build.VERSION.SDK_INT >= 23) {
			// Runtime permission requests exist only from API 23; older versions grant permissions
			// at install, so the ad lookup starts directly.
			checkAndRequestPermission();
		} else {
			getmessage();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//屏蔽返回键和Home键
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
			// Returning true consumes the event, so the default Back handling, which would finish
			// the activity, never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The ad lookup runs whether or not every permission was granted; hasAllPermissionsGranted
		// only decides which branch is taken.
		if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
			getmessage();
		} else {
			getmessage();
		}
	}

	/**
	 * Returns false at the first PERMISSION_DENIED entry; an empty result array counts as all
	 * granted.
	 */
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;//只要有一个权限禁止
			}
		}
		return true;
	}
//    穿山甲
	private void loadSplashAd() {
        // Requests a 1080x1920 splash with deep links enabled and a 3000 ms load timeout
        // (AD_TIME_OUT). Both error and timeout go on to the main activity.
        mTTAdNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(CSJ_SplashID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                mHasLoaded = true;
                if (ad == null) {
                    return;
                }
                // A loaded ad without a view also goes on. Otherwise the view is added to the
                // content frame, and the listeners below decide when to leave.
                View view = ad.getSplashView();
                if (view != null) {
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }

                // Clicks and shows are logged to both analytics services under the CSJ channel
                // name; a skip and the end of the countdown each lead to the main activity.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        Map<String,String> map = new HashMap<>();
                        map.put("广告渠道","穿山甲");
                        TalkingDataGA.onEvent("开屏-点击",map);
                        TuttiData.getInstance().event("开屏-点击",map);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        Map<String,String> map = new HashMap<>();
                        map.put("广告渠道","穿山甲");
                        TalkingDataGA.onEvent("开屏-展示",map);
                        TuttiData.getInstance().event("开屏-展示",map);
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
	}

	@Override
	protected void onResume() {
		//判断是否该跳转到主页面
		if (mForceGoMain) {
			// Reached when the user returns after onStop, for example from a clicked ad's landing
			// page, so the splash flow is not shown again.
			goToMainActivity();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mForceGoMain = true;
	}
}
