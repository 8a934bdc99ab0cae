package com.welretia.tuttidata.obfuscated;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class RequestSender {
	
	/**
	 * There is a single worker thread, so posts and their callbacks run one at a time, in the
	 * order they were submitted.
	 */
	public static final ExecutorService executor = Executors.newFixedThreadPool(1);
	
	public final String currentTimeSeconds() {
		// Adds five seconds and then drops the milliseconds. For example, 1234567 ms gives
		// (1234567 + 5000) / 1000 = "1239".
		return Long.toString((System.currentTimeMillis() + 5000) / 1000);
	}
	
	public final void post(final String route, final ResponseCallback callback, final Object data) {
		// The body is built here, on the caller's thread. Changes made to data after post returns
		// do not reach the request.
		final String body = data.toString();
		Log.d("TuttiDataLog", String.format("Posting ...\nRoute: %s\nData: %s\n", route, body));
		executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject responseJSONObject = new JSONObject(SdkUtils.httpPost(route, body));
					callback.onResponse(new TuttiResponse(
                            responseJSONObject.getInt("code"), responseJSONObject.getString("message")));
				} catch (Exception e) {
					// Any failure reaches onFailure with the exception message. This includes a
					// failed request, a non-JSON reply, and a missing "code" or "message".
					callback.onFailure(e.getMessage());
				}
			}
		});
	}

}
