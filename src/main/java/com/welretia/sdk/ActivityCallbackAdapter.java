/*
 * Empty activity lifecycle hooks; WelretiaSDK calls the one registered adapter, and a subclass
 * overrides only the hooks it needs.
 */
package com.welretia.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏Activity生命周期回调，各方法默认为空，只需覆盖需要的方法
 */
public class ActivityCallbackAdapter {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    /**
     * Runs only when the game activity passes the event to WelretiaSDK, which forwards it here
     * unchanged; nothing in this class registers itself.
     */
    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
