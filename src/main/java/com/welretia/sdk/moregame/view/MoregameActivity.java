package com.welretia.sdk.moregame.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welretia.sdk.moregame.ATPUSH;
import com.welretia.sdk.moregame.util.HttpUtil;
import com.welretia.sdk.moregame.callback.MoregameCallback;

/**
 * Web page screen loading the URL passed in the "web_url" extra, with JavaScript on and
 * cache-first loading. MoregameWebViewClient keeps links in this WebView, MoregameChromeClient
 * shows load progress in progressDialog, and DownloadHandler queues file downloads. The
 * MoregameCallback taken from the ATPUSH singleton hears the show, close and download events.
 */
public class MoregameActivity extends Activity {
    /**
     * Package-private so MoregameChromeClient can create, update and clear it; null while no
     * dialog is open.
     */
    LoadingDialog progressDialog;
    private WebView webView;
    MoregameCallback callback;

    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(HttpUtil.getLayoutResId(this, "activity_moregame"));
        callback = ATPUSH.getInstance().getMoregameCallback();
        webView = this.findViewById(HttpUtil.getIdResId(this, "webView"));
        String url = getIntent().getStringExtra("web_url");
        webView.loadUrl(url);
        webView.setWebViewClient(new MoregameWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached content is used whenever present, even if stale, and the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new MoregameChromeClient(this));
        webView.setDownloadListener(new DownloadHandler(this));
        // Fires as soon as the activity is created, before the page has finished loading.
        callback.onShow();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes this screen and reports the close; page history is not walked back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            callback.onClose();
        }
        return super.onKeyDown(keyCode, event);
    }
}
