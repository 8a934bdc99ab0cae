package com.welretia.sdk.moregame.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link the page follows inside the same WebView by loading it there and reporting the
 * URL as handled.
 */
final class MoregameWebViewClient extends WebViewClient {

    MoregameWebViewClient(MoregameActivity activity) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
