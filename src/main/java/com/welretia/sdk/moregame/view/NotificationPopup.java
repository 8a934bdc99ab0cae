package com.welretia.sdk.moregame.view;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.welretia.sdk.moregame.ATPUSH;
import com.welretia.sdk.moregame.download.DownloadService;
import com.welretia.sdk.moregame.util.HttpUtil;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.callback.NotificationCallback;
import com.bumptech.glide.Glide;

/**
 * Full-screen promotional popup for one GameInfo over a host activity. show() builds a PopupWindow
 * from the "activity_notification" layout and has Glide load the game image into BitmapTarget,
 * which fills moregameImage and closeButton and reports the show. Clicks return to onClick: the
 * close image reports the close and dismisses the window, while the game image reports a click and
 * starts DownloadService with the GameInfo. The NotificationCallback comes from the ATPUSH
 * singleton at construction.
 */
public final class NotificationPopup implements View.OnClickListener {
    private GameInfo gameInfo;
    private PopupWindow popupWindow;
    /**
     * Package-private so BitmapTarget can set the images and report the show.
     */
    Activity activity;
    NotificationCallback callback;
    ImageView moregameImage, closeButton;

    public NotificationPopup(Activity activity, GameInfo gameInfo) {
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.callback = ATPUSH.getInstance().getNotificationCallback();
    }

    public final void show() {
        // With no GameInfo nothing is shown and no callback fires.
        if (gameInfo != null) {
            HttpUtil.logDebug("InterstitialView", "showPopupwindow");
            View contentView = LayoutInflater.from(activity).inflate(HttpUtil.getLayoutResId(activity, "activity_notification"), null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            // Focusable so the popup takes key input, such as the back key, away from the host
            // activity.
            popupWindow.setFocusable(true);
            popupWindow.setElevation(8);
            popupWindow.setTouchable(true);
            moregameImage = contentView.findViewById(HttpUtil.getIdResId(activity, "image_moregame"));
            closeButton = contentView.findViewById(HttpUtil.getIdResId(activity, "image_close"));
            // The load runs in the background; the window opens below before the image arrives,
            // and the show is reported only when BitmapTarget receives it.
            Glide.with(activity).load(gameInfo.getImg()).asBitmap().into(new BitmapTarget(this));
            closeButton.setOnClickListener(this);
            moregameImage.setOnClickListener(this);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public final void onClick(View v) {
        // Resource IDs are looked up by name on each click and compared with the clicked view's
        // ID.
        if (v.getId() == HttpUtil.getIdResId(activity, "image_close")) {
            HttpUtil.logDebug("InterstitialView", "image_close");
            callback.onNotifyClose();
            popupWindow.dismiss();
            return;
        }
        if (v.getId() == HttpUtil.getIdResId(activity, "image_moregame")) {
            HttpUtil.logDebug("InterstitialView", "image_moregame");
            HttpUtil.logDebug("InterstitialView", "gameInfo url: " + gameInfo.getApk());
            // Any non-empty APK value passes; an empty one ignores the tap with no callback. The
            // popup stays open after this branch.
            if (!gameInfo.getApk().isEmpty() || gameInfo.getApk().length() > 0) {
                callback.onNotifyClick();
                Intent intent = new Intent(activity, DownloadService.class);
                // VideoActivity reads this extra with getSerializableExtra, so GameInfo travels as
                // a Serializable.
                intent.putExtra("gameInfo", gameInfo);
                activity.startService(intent);
            }
        }
    }
}
