/*
 * Starts cached-image downloads through CacheManager and opens InsertPopupActivity to show them.
 * The activity draws whatever path CacheManager holds, so a load should finish before showImage or
 * showGif is called.
 */
package com.welretia.game.sdk.Function.media;

import android.app.Activity;
import android.content.Intent;

import com.welretia.game.sdk.Function.CacheManager;
import com.welretia.game.sdk.Function.DownloadCallback;

public final class PopupLauncher {

    private Activity activity;

    public PopupLauncher(Activity activity) {
        this.activity = activity;
    }

    public final void showImage(String type) {
        Intent intent = new Intent(activity, InsertPopupActivity.class);
        // IsGif is "no" here and "yes" in showGif. type goes through String.valueOf, so a null
        // type arrives as "null".
        intent.putExtra("IsGif","no");
        intent.putExtra("type",String.valueOf(type));
        this.activity.startActivity(intent);
    }

    public final void loadImage(String mediaUrl, PopupCallback callback) {
        CacheManager.getInstance().downloadAction(this.activity, mediaUrl, new SingleCallback(PopupLauncher.this, callback));

    }

    /**
     * Same download as loadImage, but each load event also reaches downloadCallback.
     */
    public final void loadImageWithCallback(String mediaUrl, PopupCallback callback, DownloadCallback downloadCallback) {
        CacheManager.getInstance().downloadAction(this.activity, mediaUrl, new DualCallback(PopupLauncher.this, callback, downloadCallback));
    }

    public final void showGif(String type) {
        Intent intent = new Intent(activity, InsertPopupActivity.class);
        intent.putExtra("IsGif","yes");
        intent.putExtra("type",String.valueOf(type));
        this.activity.startActivity(intent);

    }

}
