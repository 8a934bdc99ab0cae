package com.welretia.sdk.moregame.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welretia.sdk.moregame.callback.ResultCallback;

/**
 * Volley error callback for POST requests. It prints the error and forwards its text to
 * ResultCallback.onFailure.
 */
final class PostErrorListener implements Response.ErrorListener {
	private final ResultCallback callback;

	PostErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		System.out.println("HttpUtil error: " + error);
		callback.onFailure("" + error);
	}
}
