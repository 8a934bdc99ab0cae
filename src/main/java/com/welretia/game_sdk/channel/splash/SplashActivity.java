/*
 * Shows a splash ad at launch and then opens the game's main activity. onCreate asks
 * WelretiaOtherAds through AdsButton which path to take. Its callbacks either show that SDK's own
 * splash ad directly, or fall through to getmessage. getmessage picks a channel splash from the
 * SDK params (CSJ through TTAdSdk is tried before GDT through SplashAD), or, for channels 999 and
 * 21, hands off to another splash activity. When a channel ad ends, IsGoToMain uses the static
 * Mode_flag and Loading_flag to choose between the main activity and a preloaded WelretiaOtherAds
 * splash. Position ids of shown and clicked ads are kept in the Splash_posid preferences file
 * until statusPoll sees a TuttiData user id and reports them.
 */
package com.welretia.game_sdk.channel.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.OnAdsInitListener;
import com.welretia.sdk.OnAdsSplashListener;
import com.welretia.sdk.OnTuInitListener;
import com.welretia.sdk.plugin.WelretiaOtherAds;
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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SplashActivity extends Activity {

    /**
     * The window's content view; channel splash views are added here, on top of whatever the
     * content view already holds.
     */
    private FrameLayout mSplashContainer;
    private boolean mForceGoMain;
    //true表示已经加载过开屏广告
    private boolean mHasLoaded;
    /**
     * The same object as this; callbacks and the static preference helpers use it as their
     * Context.
     */
    private Activity context;

    /**
     * Created in csj_splashActivity, and only after TTAdSdk.init has run.
     */
    private TTAdNative mTTAdNative;

    private SplashAD splashAD;


    private static final String TAG = "WelretiaSDK";
    /**
     * Static and recreated on every onCreate on that thread's looper; statusPoll and ShowAds post
     * to it, so onCreate must run before either of them.
     */
    private static Handler pollHandler;
    /**
     * Timeout in milliseconds passed to the CSJ loadSplashAd call.
     */
    private static final int AD_TIME_OUT = 5000;

    /**
     * Set to true when AdsButton reports onChange and false on onContinuity; IsGoToMain reads it.
     * Because it is static, its value outlives this activity instance.
     */
    private static Boolean Mode_flag = false;

    /**
     * Becomes true when the onContinuity preload succeeds, so that IsGoToMain shows the preloaded
     * ad instead of opening the main activity.
     */
    private static Boolean Loading_flag = false;

    /**
     * Counts ShowAds successes that carried a non-null id since the last report. A value of 1
     * schedules the poll, a value above 1 selects the "1"-suffixed preference keys, and statusPoll
     * sets it back to 0.
     */
    private static int Continue_flag = 0;

    private String CSJ_APPID;
    private String CSJ_SplashID;
    private String GDT_APPID;
    private String GDT_SplashID;

    /**
     * Makes sure that a skip followed by a time-over leads to only one IsGoToMain call.
     */
    private Boolean CSJ_skip_flag = false;

    /**
     * Lets getmessage wait and re-read the splash params exactly once before giving up.
     */
    private Boolean getConfigAgain = false;


    //    获取apptuttiSDK的状态
    private Runnable statusPoll = new Runnable() {
        // Re-posts itself every 5000 ms until TuttiData reports a user id; a throw also
        // reschedules it. Once the id exists, it reports the stored ids through setads before
        // resetting Continue_flag, because setads reads Continue_flag > 1 to decide whether to
        // send the suffixed keys. It then clears the file so the same ids are not sent again.
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void run() {
            try {
                if (TuttiData.instance.getUserId() == null) {
                    Log.d(TAG, "sdk初始化为null，重新获取");

                    pollHandler.postDelayed(statusPoll, 5000);
                } else {
                    Log.d(TAG, "sdk初始化成功，发送事件");

                    setads();
                    Continue_flag = 0;
                    clearPreferences(context, "Splash_posid");

                    pollHandler.removeCallbacksAndMessages(statusPoll);
                }
            } catch (Throwable th) {
                Log.d(TAG, "sdk初始化失败，重新获取");

                pollHandler.postDelayed(statusPoll, 5000);
            }
        }
    };

    /**
     * Sets up the SDK and the poll handler, then starts ad selection. Everything after the
     * WelretiaSDK onCreate call depends on the context and pollHandler being assigned first.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WelretiaSDK.getInstance().onCreate();



        mSplashContainer = findViewById(android.R.id.content);



        // The handler is bound to the looper of the thread running onCreate, so polls run on that
        // thread.
        pollHandler =  new Handler(Objects.requireNonNull(Looper.myLooper()));

        // If LoadingAds throws, control falls back to channel ad selection. Posting with a 0 delay
        // runs getmessage only after onCreate has returned.
        try {
            LoadingAds();
        } catch (Exception e) {
            Log.e("Exception", "" + e);
            new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                public void run() {
                    getmessage();
                }
            }, 0);
        }


    }

//    如果打开过开屏，则set下广告事件
    private void setads() {
        // Reports the stored display and click ids. getPreferences returns "" for a missing key,
        // so an empty string means nothing was stored and that event is skipped.
        if(!getPreferences(context, "Splash_posid", "show_posid").isEmpty())
        {
            String posid = getPreferences(context, "Splash_posid", "show_posid");
            TuttiData.getInstance().ads("splash",posid,"display",1);
        }
        else{
            Log.e(TAG,"ads PosId is null");
        }

        if(!getPreferences(context, "Splash_posid", "click_posid").isEmpty())
        {
            String posid = getPreferences(context, "Splash_posid", "click_posid");
            TuttiData.getInstance().ads("splash",posid,"click",1);
        }

        // The suffixed keys are only written once a second show has been counted, so they are read
        // only in that case.
        if(Continue_flag>1)
        {
            if(!getPreferences(context, "Splash_posid", "show_posid1").isEmpty())
            {
                String posid = getPreferences(context, "Splash_posid", "show_posid1");
                TuttiData.getInstance().ads("splash",posid,"display",1);
            }
            if(!getPreferences(context, "Splash_posid", "click_posid1").isEmpty())
            {
                String posid = getPreferences(context, "Splash_posid", "click_posid1");
                TuttiData.getInstance().ads("splash",posid,"click",1);
            }
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void init() {
    }



    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void LoadingAds() {
        // AdsButton reports one of three outcomes. With onChange, the WelretiaOtherAds splash is
        // shown on its own. With onContinuity, it is preloaded and shown after a channel ad. With
        // onFailed, only a channel ad is tried.
        WelretiaOtherAds.getInstance().AdsButton(context,context,true,false,new OnAdsInitListener()
        {

            @Override
            public void onChange() {
                // Mode_flag = true makes any channel ad reached after a failed load go straight to
                // the main activity when it ends.
                WelretiaOtherAds.getInstance().SetIsLoading(true);
                Mode_flag = true;
                WelretiaOtherAds.getInstance().LoadingSplashAd(new OnTuInitListener()
                {

                    @Override
                    public void onSucceed() {

                        new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                            public void run() {
                                ShowAds();
                            }
                        }, 0);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onFailed(String msg) {
                        // A failed preload in this mode still tries a channel splash through
                        // getmessage.
                        new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                            public void run() {
                                getmessage();
                            }
                        }, 0);
                    }
                });
            }

            @Override
            public void onContinuity() {
                // Mode_flag = false; on success, Loading_flag is set and the channel ad runs
                // first, and IsGoToMain shows the preloaded ad once the channel ad ends.
                WelretiaOtherAds.getInstance().SetIsLoading(true);
                Mode_flag = false;
                WelretiaOtherAds.getInstance().LoadingSplashAd(new OnTuInitListener()
                {

                    @Override
                    public void onSucceed() {
                        Loading_flag = true;
                        new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                            public void run() {
                                getmessage();
                            }
                        }, 0);
                    }

                    @Override
                    public void onFailed(String msg) {
                        new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                            public void run() {
                                getmessage();
                            }
                        }, 0);
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                // Even when AdsButton fails, the loading state is set and a channel splash is
                // still attempted.
                WelretiaOtherAds.getInstance().SetIsLoading( true);

                new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                    public void run() {
                        getmessage();
                    }
                }, 0);

            }
        });
    }

    /**
     * Displays the WelretiaOtherAds splash and records its ids for later reporting. A success does
     * not navigate from here; only onFailed opens the main activity.
     */
    private void ShowAds() {
        WelretiaOtherAds.getInstance().ShowSplashAd(new OnAdsSplashListener() {
            @Override
            public void onSucceed(String msg) {
                if(msg!=null)
                {
                    // Example: a first success with id "A" sets Continue_flag to 1, stores
                    // show_posid = "A" and schedules the poll. A second success raises the flag to
                    // 2 and also writes show_posid1.
                    Continue_flag++;
                    if(Continue_flag>1)
                    {
                        putPreferences(context, "Splash_posid", "show_posid1", msg);
                    }
                    putPreferences(context, "Splash_posid", "show_posid", msg);
                }
                // The poll is scheduled only on the first count, so later shows do not queue extra
                // polls before the reset.
                if (Continue_flag ==1) {
                    pollHandler.postDelayed(statusPoll, 1000);
                }
            }

            @Override
            public void onFailed(String msg) {
                // On failure this goes straight to the main activity and does not pass through
                // IsGoToMain.
                goToMainActivity();
            }

            @Override
            public void onClick(String msg) {
                if(msg!=null)
                {
                    // Click ids follow the same key rule as show ids, based on the count at the
                    // time of the click.
                    if(Continue_flag>1)
                    {
                        putPreferences(context, "Splash_posid", "click_posid1", msg);
                    }
                    putPreferences(context, "Splash_posid", "click_posid", msg);
                }
            }

        });
    }

    /**
     * Picks the channel splash to show. Channels 999 and 21 are handed to another splash activity.
     * Otherwise the CSJ params are preferred, GDT is the second choice, and if neither pair is
     * present the params are re-read, waited for once, and then left to IsGoToMain.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void getmessage() {
        String ChannelID = String.valueOf(WelretiaSDK.getInstance().getCurrChannel());
        // The channel id is compared as a string, so String.valueOf must give exactly "999" or
        // "21" for the handoff to happen.
        if (ChannelID.equals("999") || ChannelID.equals("21"))  {
            goToSplash();
        } else {
            try {
                // If one getString call throws, the remaining fields keep their earlier values,
                // which is null on the first pass.
                CSJ_APPID = WelretiaSDK.getInstance().getSDKParams().getString("CSJ_APPID");
                CSJ_SplashID=WelretiaSDK.getInstance().getSDKParams().getString("CSJ_AD_SPLASH");
                GDT_APPID = WelretiaSDK.getInstance().getSDKParams().getString("GDT_APPID");
                GDT_SplashID=WelretiaSDK.getInstance().getSDKParams().getString("GDT_AD_SPLASH");
            } catch (Exception e) {
                Log.e("Exception", "" + e);
            }

            // A provider is chosen only when both its app id and its splash id are non-null.
            if(CSJ_APPID !=null && CSJ_SplashID!=null)
            {
                Log.d(TAG,"设置为CSJ开屏广告");
                csj_splashActivity();
            }
            else if(GDT_APPID!=null && GDT_SplashID!=null)
            {
                Log.d(TAG,"设置为GDT开屏广告");
                gdt_splashActivity();
            }
            else{
                // Reads the params a second time right away, in case they became available after
                // the first read.
                try {
                    CSJ_APPID = WelretiaSDK.getInstance().getSDKParams().getString("CSJ_APPID");
                    CSJ_SplashID=WelretiaSDK.getInstance().getSDKParams().getString("CSJ_AD_SPLASH");
                    GDT_APPID = WelretiaSDK.getInstance().getSDKParams().getString("GDT_APPID");
                    GDT_SplashID=WelretiaSDK.getInstance().getSDKParams().getString("GDT_AD_SPLASH");
                } catch (Exception e) {
                    Log.e("Exception", "" + e);
                }
                if(CSJ_APPID !=null && CSJ_SplashID!=null)
                {
                    Log.d(TAG,"通用CSJ开屏广告");
                    csj_splashActivity();
                }
                else if(GDT_APPID!=null && GDT_SplashID!=null)
                {
                    Log.d(TAG,"通用GDT开屏广告");
                    gdt_splashActivity();
                }
                else if(!getConfigAgain){
                    Log.d(TAG,"重新获取");

                    getConfigAgain = true;

                    new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                        public void run() {
                            getmessage();
                        }
                    }, 3000);
                }
                else{
                    Log.d(TAG,"经过三秒获取开屏参数获取不到 不展示");
                    IsGoToMain();
                }
            }
        }
    }

    /**
     * TTAdSdk.init must run before getAdManager, because mTTAdNative is created from the
     * initialised manager and loadSplashAd then uses it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void csj_splashActivity() {
        //step1:初始化sdk
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId(CSJ_APPID)
                        .useTextureView(false)
                        .appName("Demo_Title")
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .build());
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        loadSplashAd();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void loadSplashAd() {
        // Requests a splash for the configured code id, with deep links allowed and a 1080x1920
        // image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CSJ_SplashID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // Every terminal outcome ends in IsGoToMain: an error, a timeout after AD_TIME_OUT, a null
        // view, a skip, or a time-over.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int i, String s) {
                Log.d(TAG, s);
                mHasLoaded = true;
                IsGoToMain();
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "onTimeout");
                mHasLoaded = true;
                IsGoToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "onSplashAdLoad");
                mHasLoaded = true;
                if (ad != null) {
                    //获取SplashView
                    View view = ad.getSplashView();
                    // A non-null view is shown by adding it to the content container; a null view
                    // moves on at once.
                    if (view != null) {
                        mSplashContainer.addView(view);
                    } else {
                        IsGoToMain();
                    }

                    // The listener is attached whenever ad is non-null, even when the view was
                    // null and navigation has already been requested.
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            Log.d(TAG, "onAdClicked");
                            Map<String,String> map = new HashMap<>();
                            map.put("广告渠道", "穿山甲");
                            TalkingDataGA.onEvent("开屏-点击",map);
                            // 第一个参数：标记此次事件的名称，后台将按此来识别不同的事件
                            // 第二个参数：传入Map类型的参数，方便后台作不同维度的统计
                            TuttiData.getInstance().event("开屏-点击",map);

                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            Log.d(TAG, "onAdShow");

                            Map<String,String> map = new HashMap<>();
                            map.put("广告渠道", "穿山甲");
                            TalkingDataGA.onEvent("开屏-展示",map);
                            TuttiData.getInstance().event("开屏-展示",map);
                        }

                        @Override
                        public void onAdSkip() {
                            // The flag is set before navigating so that a later onAdTimeOver does
                            // not call IsGoToMain a second time.
                            CSJ_skip_flag = true;
                            Log.d(TAG, "onAdSkip");
                            IsGoToMain();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d(TAG, "onAdTimeOver");

                            // Calls IsGoToMain only when no skip or earlier time-over has already
                            // done so.
                            if(!CSJ_skip_flag)
                            {
                                CSJ_skip_flag = true;
                                IsGoToMain();
                            }
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void gdt_splashActivity() {
        // GDT path: the ad is fetched and shown in the content container. Both onNoAD and
        // onADDismissed lead to IsGoToMain, and exposure and click events are reported the same
        // way as on the CSJ path.
        splashAD = new SplashAD(this, GDT_APPID, GDT_SplashID, new SplashADListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "onNoAD=" + adError.getErrorMsg());
                IsGoToMain();
            }

            @Override
            public void onADTick(long l) {
                Log.d(TAG, "onADTick=" + l);
            }

            @Override
            public void onADPresent() {
                Log.d(TAG, "onADPresent");
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "onADExposure");

                Map<String,String> map = new HashMap<>();
                map.put("广告渠道", "广点通");
                TalkingDataGA.onEvent("开屏-展示",map);
                TuttiData.getInstance().event("开屏-展示",map);
            }

            @Override
            public void onADDismissed() {
                Log.d(TAG, "onADDismissed");
                IsGoToMain();
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked");

                Map<String,String> map = new HashMap<>();
                map.put("广告渠道", "广点通");
                TalkingDataGA.onEvent("开屏-点击",map);
                TuttiData.getInstance().event("开屏-点击",map);
            }
        }, 2000);
        splashAD.fetchAndShowIn(mSplashContainer);
    }

    /**
     * Opens the main activity and finishes this one so it leaves the back stack.
     */
    private void goToMainActivity() {
        Intent intent = new Intent();
        // The target class name is stored in a string resource named "MainActivity". If that
        // resource is missing, getIdentifier returns 0 and getString throws
        // Resources.NotFoundException.
        intent.setClassName(this, getString(getResources().getIdentifier("MainActivity", "string", getPackageName())));
        startActivity(intent);
        finish();
    }

    /**
     * Used for channels 999 and 21: it starts the activity class with this name and finishes the
     * current one.
     */
    private void goToSplash() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.welretia.ad.SplashActivity");
        startActivity(intent);
        finish();
    }

    /**
     * Decides what happens when a channel ad ends. In onChange mode (Mode_flag) the main activity
     * opens. Otherwise, a successful preload (Loading_flag) shows the WelretiaOtherAds splash, and
     * without one the main activity opens.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void IsGoToMain() {
        if (Mode_flag) {
            goToMainActivity();
        } else {
            if (Loading_flag) {
                new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                    public void run() {
                        ShowAds();
                    }
                }, 0);
            } else {
                goToMainActivity();
            }
        }
    }


    /**
     * Back and home key events are consumed here, so they do not leave the splash through this
     * method; all other keys use the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //do nothing
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    /**
     * This and the following lifecycle overrides call the superclass first and then forward the
     * same event to WelretiaSDK.
     */
    @Override
    protected void onStart() {
        super.onStart();
        WelretiaSDK.getInstance().onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        WelretiaSDK.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WelretiaSDK.getInstance().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WelretiaSDK.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WelretiaSDK.getInstance().onDestroy();
    }

    /**
     * Permission and activity results are forwarded to WelretiaSDK unchanged, along with their
     * request codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WelretiaSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WelretiaSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WelretiaSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WelretiaSDK.getInstance().onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WelretiaSDK.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * 存入sharedPreferences
     *
     * @param context:上下文
     * @param file：文件名
     * @param key：键
     * @param message：保存的值
     */
    private static void putPreferences(Context context, String file, String key, String message) {
        // commit() writes synchronously on the calling thread, so the value is on disk before the
        // next read.
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, message);
        editor.commit();
    }

    /**
     * 取出sharedPreferences
     *
     * @param context:上下文
     * @param file：文件名
     * @param key：键
     * @return 保存的值，不存在时为空字符串
     */
    private static String getPreferences(Context context, String file, String key) {
        // Returns "" when the key is absent, which is what the isEmpty checks in setads rely on.
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * 清空sharedPreferences
     *
     * @param context:上下文
     * @param file：文件名
     */
    private static void clearPreferences(Context context, String file) {
        // Removes every key in the file, including both the unsuffixed and the "1"-suffixed ids.
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
}
