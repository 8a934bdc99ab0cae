/*
 * Callback for one request: onResponse with a TuttiResponse, or onFailure with an error message.
 */
package com.welretia.tuttidata.obfuscated;

public interface ResponseCallback {

    void onResponse(TuttiResponse response);

    void onFailure(String errorMessage);
}
