/*
 * Receives the result of an initialisation step: an integer on success or a message string on
 * failure.
 */
package com.welretia.sdk.moregame.callback;

public interface InitCallback {
    void onSuccess(int result);

    void onFailer(String result);
}
