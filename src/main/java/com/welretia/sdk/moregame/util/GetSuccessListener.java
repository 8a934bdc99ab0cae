/*
 * Volley success callback for GET requests. It passes the response body string unchanged to
 * ResultCallback.onSuccess.
 */
package com.welretia.sdk.moregame.util;

import com.android.volley.Response;
import com.welretia.sdk.moregame.callback.ResultCallback;

final class GetSuccessListener implements Response.Listener<String> {
	private final ResultCallback callback;

	GetSuccessListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(String response) {
		callback.onSuccess(response);
	}
}
