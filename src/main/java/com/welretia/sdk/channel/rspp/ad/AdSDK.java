/*
 * Lazily created singleton that connects ADManager to the SDK. initSDK stores the activity,
 * forwards pause and resume to ADManager, and registers callbacks that turn the global ads flag
 * off or pass video events on to a listener. It must run before any show method, because each show
 * method passes the stored activity to ADManager.
 */
package com.welretia.sdk.channel.rspp.ad;

import android.app.Activity;
import android.util.Log;

import com.welretia.ad.ADManager;
import com.welretia.ad.SuperADPayListener;
import com.welretia.sdk.ActivityCallbackAdapter;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;

public class AdSDK {

    /**
     * Holds the listener from the most recent showVideo call that passed the ads-enabled check.
     * Video completion and load callbacks are sent to it.
     */
    private IAdsListener listener;
    private static final String TAG = "ADManager";
    private Activity context;
    int insloop = 0;


    /**
     * The nested holder class is loaded only on the first getInstance call, so the singleton is
     * created then, and JVM class initialization creates it exactly once.
     */
    private static class Holder{
        private static final AdSDK instance = new AdSDK();
    }


    private AdSDK() {}

    public static AdSDK getInstance(){
        return Holder.instance;
    }

    /**
     * 监听生命周期,AD
     */
    private void hookLifecycle(){
        Log.d(TAG, "hookLifecycle 生命周期");
        try {
            // Replaces the SDK activity callback with one that forwards only onPause and onResume.
            // Both pass the activity stored by initSDK.
            WelretiaSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onPause() {
                    ADManager.getInstance().onPause(context);
                    Log.d(TAG, "ADManager.onPause");
                }

                @Override
                public void onResume() {
                    Log.d(TAG, "ADManager.onResume");
                    ADManager.getInstance().onResume(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "hookLifecycle出问题" + e.getMessage().toString());
        }
    }

    /**
     * 初始化广告平台
     */
    private void initAd() {
        //初始化广告
        ADManager.getInstance().init(context, new SuperADPayListener() {
            @Override
            public void DisableADButton() {
                Log.d(TAG, "DisableADButton广告关闭");
                // Clearing the shared flag makes later showBanner and showVideo calls skip their
                // ads. showInterstitial does not check this flag.
                WelretiaSDK.getInstance().setAdsEnabled(false);
            }

            @Override
            public void VideoAdsCallBack() {
                Log.d(TAG, "VideoAdsCallBack");
                // The null check covers video callbacks that arrive before showVideo has stored
                // any listener.
                if(listener!=null){
                    listener.onAdsComplete();
                }
            }
            
            @Override
            public void VideoAdsLoadSuccess() {
                Log.d(TAG, "VideoAdsLoadSuccess");
                if(listener!=null){
                    listener.onAdsLoaded();
                }
            }
        });
    }



    /**
     * 初始化,在SDK初始化的时候调用 context是Activity
     *
     */
    public void initSDK(Activity activity, SDKParams sdkParams){
        // The activity is stored first, because the lifecycle hooks and initAd both pass this
        // field to ADManager.
        this.context = activity;

        Log.d(TAG, "initSDK rspp sdk");
        hookLifecycle();

        //初始化广告
        initAd();
    }


    /**
     * 显示Banner
     */
    public void showBanner(){
        //根据广告开关判断是否可以显示广告
        if(WelretiaSDK.getInstance().isAdsEnabled()){
            // Reached only while the SDK ads flag is true. Otherwise the banner request is skipped
            // and only logged.
            Log.d(TAG, "showBanner rspp");
            ADManager.getInstance().BannerAds(context);
        }else {
            Log.d(TAG, "Not showBanner，rspp");
        }
    }

    /**
     * 显示插屏
     */
    public void showInterstitial(){
        // Always requested, whatever the ads-enabled flag says.
        Log.d(TAG, "showInterstitial rspp");
        ADManager.getInstance().interstitialAds(context);
    }

    /**
     * 显示视频
     *  观看完成后通过listener回调
     *
     */
    public void showVideo(IAdsListener listener){
        Log.d(TAG, "showVideo adsEnabled: "+ WelretiaSDK.getInstance().isAdsEnabled());
        if (WelretiaSDK.getInstance().isAdsEnabled()){
            Log.d(TAG, "showVide，rspp");
            // The listener is replaced only when the ad is actually requested. A call rejected by
            // the flag leaves the previous listener in place.
            this.listener = listener;
            ADManager.getInstance().videoAds(context);
        }else {
            Log.d(TAG, "Not showVide，rspp");
        }
    }
}
