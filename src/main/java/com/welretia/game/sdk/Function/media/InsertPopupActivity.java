/*
 * Shows a cached image full screen in a PopupWindow, sends taps and show results to ad listeners,
 * and closes itself after a delay for non-insert types. onCreate reads the intent extras and picks
 * the listeners. The first window focus builds the popup, and a tap on the close button or the
 * image either closes it or opens a link. A five-second task held in handler is posted on resume
 * and cancelled on pause, close and destroy.
 */
package com.welretia.game.sdk.Function.media;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welretia.game.sdk.ChannelConfig;
import com.welretia.game.sdk.SdkSettings;
import com.welretia.game.sdk.Function.CacheManager;
import com.welretia.game.sdk.ad.SplashAd;
import com.welretia.game.sdk.insert.InsertAdManager;
import com.welretia.game.sdk.util.FileUtil;
import com.welretia.game.sdk.util.JumpToURL;
import com.welretia.game.sdk.util.ResUtil;
import com.welretia.game.sdk.util.TuttiLogger;
import com.bumptech.glide.Glide;

public class InsertPopupActivity extends Activity implements View.OnClickListener {

    PopupWindow popupWindow;
    /**
     * Ad kind from the intent. "insert" takes the fallback listener from InsertAdManager and
     * disables the auto-dismiss; any other value uses SplashAd.
     */
    String type;
    Handler handler = new Handler();
    Runnable dismissTask = new DismissRunnable(this);
    PopupCallback callback;
    PopupCallback primaryCallback;
    PopupCallback fallbackCallback;
    private String isGif;
    private ImageView closeButton;
    private ImageView imageView;
    /**
     * Set in onCreate and cleared after the first focus, so the popup is built once even though
     * focus can return many times.
     */
    private boolean shouldShowPopup = false;

    public void ShowPopUpWindow(View view) {
        TuttiLogger.d("PopUpWindow", "showPopupwindow");
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);

        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(8);
        }
        popupWindow.setTouchable(true);
        imageView = view.findViewById(ResUtil.getId(this, "iv"));
        closeButton = view.findViewById(ResUtil.getId(this, "close"));
        try {
            // Reported before the image loads, which also arms the dismiss timer. Any exception in
            // this block reports a show failure and finishes the activity.
            callback.onShowSuccess();
            if (!CacheManager.getInstance().filePath.equals("") && !CacheManager.getInstance().filePath.isEmpty()) {
                // Both values of isGif take the same steps: Glide loads the cached file path into
                // the image view, and the close icon is set.
                if (isGif.equals("yes")) {
                    String imageUrl = CacheManager.getInstance().filePath;
                    Glide
                            .with(this)
                            .load(imageUrl)
                            .into(imageView);
                    closeButton.setBackground(getResources().getDrawable(ResUtil.getDrawable(this, "close")));
                } else {
                    String imageUrl = CacheManager.getInstance().filePath;
                    Glide
                            .with(this)
                            .load(imageUrl)
                            .into(imageView);
                    closeButton.setBackground(getResources().getDrawable(ResUtil.getDrawable(this, "close")));
                }
            }
        } catch (Exception e) {
            callback.onShowFailed(e.toString());
            e.printStackTrace();
            finish();
        }
        closeButton.setOnClickListener(this);
        imageView.setOnClickListener(this);

        //相对于showAsDropDown，这里是屏幕中心的位置
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Back is swallowed, so the popup closes only through the close button or the timer.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the close button, in practice a click on the image, counts as a
        // click-through and opens a link.
        if (v.getId() == (ResUtil.getId(this, "close"))) {
            callback.onClose(true);
            handler.removeCallbacks(dismissTask);
            popupWindow.dismiss();
            finish();
        } else {
            callback.onClickLoading();
            if (ChannelConfig.hasChannels) {
                // With channels configured, the second entry is used when useSecondChannel is set,
                // otherwise the first; prepare() runs before the list is read.
                if (ChannelConfig.useSecondChannel) {
                    JumpToURL instance = JumpToURL.getInstance();
                    ChannelConfig.prepare();
                    instance.ToUrl(this, ChannelConfig.getChannels().get(1).getUrl());
                } else {
                    JumpToURL instance = JumpToURL.getInstance();
                    ChannelConfig.prepare();
                    instance.ToUrl(this, ChannelConfig.getChannels().get(0).getUrl());
                }
            } else if (SdkSettings.adType.equals("tutti_reward")) {
                JumpToURL.getInstance().ToUrl(this, FileUtil.getPreferences(getApplicationContext(), "Tutti_link", "tutti_reward"));
            } else if (SdkSettings.adType.equals("tutti_interstitial")) {
                JumpToURL.getInstance().ToUrl(this, FileUtil.getPreferences(getApplicationContext(), "Tutti_link", "tutti_interstitial"));
            } else {
                JumpToURL instance = JumpToURL.getInstance();
                ChannelConfig.prepare();
                instance.ToUrl(this, ChannelConfig.getChannels().get(SdkSettings.defaultIndex).getUrl());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.getLayoutId(this, "activity_insert"));

        TuttiLogger.d("PopUpWindow", "onCreate");

        shouldShowPopup = true;

        type = getIntent().getStringExtra("type");
        isGif = getIntent().getStringExtra("IsGif");

        primaryCallback = SplashAd.getInstance().getResult();
        // type is never null when the activity is started from PopupLauncher, which passes
        // String.valueOf(type) and so turns a null type into "null".
        if (type.equals("insert")) {
            fallbackCallback = InsertAdManager.getInstance().getFlowingCallback();
        } else {
            fallbackCallback = SplashAd.getInstance().getListener();
        }
        callback = new ActivityCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing popup so its window does not outlive the activity, and cancels
        // the timer so it cannot act on a destroyed activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        handler.removeCallbacks(dismissTask);
        TuttiLogger.d("PopUpWindow", "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TuttiLogger.d("PopUpWindow", "onPause");
        handler.removeCallbacks(dismissTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TuttiLogger.d("PopUpWindow", "onResume");
        // Each resume restarts the full 5000 ms wait: if the activity is paused 3 s in, the popup
        // stays another 5 s after returning.
        handler.postDelayed(dismissTask, 5000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && shouldShowPopup) {
            TuttiLogger.d("PopUpWindow", "onWindowFocusChanged");
            // The popup is built here rather than in onCreate because a PopupWindow needs the
            // activity window to be attached, which has happened once the window gains focus.
            View root = LayoutInflater.from(this).inflate(ResUtil.getLayoutId(this, "activity_insert"), null);
            ShowPopUpWindow(root);
            shouldShowPopup = false;
        }
    }

}
