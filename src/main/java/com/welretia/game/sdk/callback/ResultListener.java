/*
 * Callbacks for a result object, completion, an exception or a numeric error code.
 */
package com.welretia.game.sdk.callback;

public interface ResultListener {
    void onSuccess(Object resultObject);

    void onComplete();

    void onError(Exception e);

    void onErrorCode(int code);
}
