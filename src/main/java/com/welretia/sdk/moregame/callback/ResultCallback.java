/*
 * Receives either a data string on success or a message string on failure.
 */
package com.welretia.sdk.moregame.callback;

public interface ResultCallback {
    void onSuccess(String data);

    void onFailure(String message);
}
