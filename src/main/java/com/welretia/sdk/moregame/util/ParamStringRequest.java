package com.welretia.sdk.moregame.util;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * StringRequest that always issues a POST and sends the given map as form parameters. Volley reads
 * them through getParams.
 */
final class ParamStringRequest extends StringRequest {
	private final Map params;

	ParamStringRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, Map params) {
		super(Request.Method.POST, url, listener, errorListener);
		this.params = params;
	}

	@Override
	protected final Map getParams() {
		// Volley encodes this map as the request body.
		return params;
	}
}
