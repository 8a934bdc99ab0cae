/*
 * Notification plugin that declares "showMoregame" and "showNotifycation" as supported. Its
 * constructor and showMoregame only write debug logs, and showNotification does nothing.
 */
package com.welretia.sdk.channel.push;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.INotification;

public class WelretiaPush implements INotification {
    private static final String[] supportedMethods =  new String[]{"showMoregame", "showNotifycation"};

    public WelretiaPush(Activity activity){
        Log.d("WelretiaPush", "init");

    }

    /**
     * A name counts as supported only when it equals one of the array strings exactly. The loop
     * stops at the first match, and a null argument gives false.
     */
    @Override
    public boolean isSupportMethod(String method) {
        boolean result = false;
        for (String name : supportedMethods){
            if (name.equals(method)){
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void showMoregame() {
        Log.d("WelretiaPush", "showMoregame=================");

    }

    @Override
    public void showNotification() {

    }
}
