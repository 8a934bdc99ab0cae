/*
 * Popup listener contract: the download events it inherits, plus close, show-result, show-end and
 * click events raised while the popup is displayed.
 */
package com.welretia.game.sdk.Function.media;

import com.welretia.game.sdk.Function.DownloadCallback;

public interface PopupCallback extends DownloadCallback {

    @Override
    void onReady();

    void onClose(Boolean isAuthorized);

    @Override
    void onError(String s);

    @Override
    void onCached();

    void onShowFailed(final String e);

    @Override
    void onDownloaded();

    void onShowSuccess();

    void onShowFinish();

    void onClickLoading();

}
