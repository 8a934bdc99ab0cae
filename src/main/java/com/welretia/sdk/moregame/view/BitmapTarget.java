/*
 * Glide target that completes a NotificationPopup once the game image has loaded: it puts the
 * bitmap into the popup's image view, gives the close button its drawable, and only then reports
 * the popup as shown.
 */
package com.welretia.sdk.moregame.view;

import android.graphics.Bitmap;

import com.welretia.sdk.moregame.util.HttpUtil;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class BitmapTarget extends SimpleTarget<Bitmap> {
    private NotificationPopup popup;

    BitmapTarget(NotificationPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        popup.moregameImage.setImageBitmap(bitmap);
        // The close button gets its background only here, so it appears together with the loaded
        // image rather than when the window opens.
        popup.closeButton.setBackground(popup.activity.getResources().getDrawable(HttpUtil.getDrawableResId(popup.activity, "close"), null));
        // Because onNotifyShow fires from this callback, it is only reached when the image load
        // succeeds.
        popup.callback.onNotifyShow();
    }
}
